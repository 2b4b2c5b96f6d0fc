/*
 * Koin definition that builds a new PremiumViewModel on each invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.premium.PremiumViewModel

object PremiumViewModelFactory : Function2<Scope, ParametersHolder, PremiumViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PremiumViewModel {
        return PremiumViewModel()
    }
}
