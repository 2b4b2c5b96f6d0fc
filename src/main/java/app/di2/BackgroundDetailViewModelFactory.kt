/*
 * Koin definition for BackgroundDetailViewModel that resolves its database, network service and
 * download repository from the same Koin scope it is invoked in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel

object BackgroundDetailViewModelFactory : Function2<Scope, ParametersHolder, BackgroundDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BackgroundDetailViewModel {
        // Arguments are positional, so the get calls follow the constructor's parameter order, and
        // each get fails if Koin has no definition for that type.
        return BackgroundDetailViewModel(
            p1.get<AppDatabase>(),
            p1.get<APIService>(),
            p1.get<DownloadShopRepository>()
        )
    }
}
