/*
 * Koin definition that builds a new MirrorViewModel on each invocation, with nothing resolved from
 * the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.mirror.MirrorViewModel

object MirrorViewModelFactory : Function2<Scope, ParametersHolder, MirrorViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MirrorViewModel {
        return MirrorViewModel()
    }
}
