/*
 * Koin definition that builds a new BgColorViewModel on each invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BgColorViewModel

object BgColorViewModelFactory : Function2<Scope, ParametersHolder, BgColorViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BgColorViewModel {
        return BgColorViewModel()
    }
}
