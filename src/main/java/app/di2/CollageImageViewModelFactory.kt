/*
 * Koin definition that creates a new CollageImageViewModel on every invocation, with nothing
 * resolved from the scope it receives.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel

object CollageImageViewModelFactory : Function2<Scope, ParametersHolder, CollageImageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CollageImageViewModel {
        return CollageImageViewModel()
    }
}
