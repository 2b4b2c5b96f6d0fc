/*
 * Koin definition for StickerShopViewModel that resolves the network service, database and
 * download repository from its invoking scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.ui.shop.sticker.StickerShopViewModel

object StickerShopViewModelFactory : Function2<Scope, ParametersHolder, StickerShopViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StickerShopViewModel {
        // The APIService comes first here, unlike the sticker detail factory, because arguments
        // must follow this constructor's parameter order.
        return StickerShopViewModel(
            p1.get<APIService>(),
            p1.get<AppDatabase>(),
            p1.get<DownloadShopRepository>()
        )
    }
}
