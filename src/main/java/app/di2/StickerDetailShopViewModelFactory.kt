/*
 * Koin definition for StickerDetailShopViewModel that resolves the database, network service and
 * download repository from the scope it is invoked in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopViewModel

object StickerDetailShopViewModelFactory : Function2<Scope, ParametersHolder, StickerDetailShopViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StickerDetailShopViewModel {
        // The order here is database, service, repository, unlike StickerShopViewModelFactory,
        // because each get feeds the constructor's parameters positionally.
        return StickerDetailShopViewModel(
            p1.get<AppDatabase>(),
            p1.get<APIService>(),
            p1.get<DownloadShopRepository>()
        )
    }
}
