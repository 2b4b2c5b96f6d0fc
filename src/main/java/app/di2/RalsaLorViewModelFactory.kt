/*
 * Koin definition that creates a new RalsaLorViewModel on every invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.ralsalor.RalsaLorViewModel

object RalsaLorViewModelFactory : Function2<Scope, ParametersHolder, RalsaLorViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RalsaLorViewModel {
        return RalsaLorViewModel()
    }
}
