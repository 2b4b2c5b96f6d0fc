/*
 * Koin definition that creates a new CutoutViewModel on every invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.cutoutimage.CutoutViewModel

object CutoutViewModelFactory : Function2<Scope, ParametersHolder, CutoutViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CutoutViewModel {
        return CutoutViewModel()
    }
}
