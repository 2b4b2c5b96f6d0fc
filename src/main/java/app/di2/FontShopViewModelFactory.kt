/*
 * Koin definition for FontShopViewModel that pulls the network service and the database from the
 * scope it is invoked in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.ui.shop.font.FontShopViewModel

object FontShopViewModelFactory : Function2<Scope, ParametersHolder, FontShopViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FontShopViewModel {
        // Here the APIService comes first, matching this constructor's order; sibling factories
        // pass the same types in a different order.
        return FontShopViewModel(
            p1.get<APIService>(),
            p1.get<AppDatabase>()
        )
    }
}
