/*
 * Koin definition that builds a new DownloadShopRepository, the type the background-detail and
 * sticker shop factories resolve.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.shop.DownloadShopRepository

object ShopStateFactory : Function2<Scope, ParametersHolder, DownloadShopRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadShopRepository {
        return DownloadShopRepository()
    }
}
