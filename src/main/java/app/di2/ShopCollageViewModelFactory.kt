/*
 * Koin definition that creates a new ShopCollageViewModel on every invocation, with nothing
 * resolved from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.shop.collage.ShopCollageViewModel

object ShopCollageViewModelFactory : Function2<Scope, ParametersHolder, ShopCollageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ShopCollageViewModel {
        return ShopCollageViewModel()
    }
}
