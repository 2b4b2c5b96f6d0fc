/*
 * Koin definition for FrameTemplateViewModel that resolves its FrameTemplateRepository from the
 * invoking scope, the type StoreSingletonFactory builds.
 */
package app.di2

import app.draralio.FrameTemplateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel

object FrameTemplateViewModelFactory : Function2<Scope, ParametersHolder, FrameTemplateViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FrameTemplateViewModel {
        // The get call fails at resolution time if no FrameTemplateRepository definition is
        // registered.
        return FrameTemplateViewModel(
            p1.get<FrameTemplateRepository>()
        )
    }
}
