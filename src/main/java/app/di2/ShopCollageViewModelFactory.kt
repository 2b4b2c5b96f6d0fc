package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.shop.collage.ShopCollageViewModel

object ShopCollageViewModelFactory : Function2<Scope, Z6.a_2, ShopCollageViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): ShopCollageViewModel {
        // Nothing is taken from the scope, and each call returns a new instance.
        return ShopCollageViewModel()
    }
}
