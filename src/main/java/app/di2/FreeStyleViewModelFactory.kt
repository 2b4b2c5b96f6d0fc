/*
 * Koin definition that creates a new FreeStyleViewModel on every invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.freestyle.FreeStyleViewModel

object FreeStyleViewModelFactory : Function2<Scope, ParametersHolder, FreeStyleViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FreeStyleViewModel {
        return FreeStyleViewModel()
    }
}
