package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.shop.DownloadShopRepository

object ShopStateFactory : Function2<Scope, Z6.a_2, DownloadShopRepository> {
    override fun invoke(p1: Scope, p2: Z6.a_2): DownloadShopRepository {
        // This builds the download repository that the shop view models in this package resolve.
        return DownloadShopRepository()
    }
}
