/*
 * Koin definition that builds a new FrameImageViewModel on each invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.frameimage.FrameImageViewModel

object FrameImageViewModelFactory : Function2<Scope, ParametersHolder, FrameImageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FrameImageViewModel {
        return FrameImageViewModel()
    }
}
