package app.di2

import app.draralio.FrameTemplateRepository
import org.koin.core.scope.Scope
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel

object FrameTemplateViewModelFactory : Function2<Scope, Z6.a_2, FrameTemplateViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): FrameTemplateViewModel {
        // The repository comes from the scope, so it is whatever instance that definition
        // provides.
        return FrameTemplateViewModel(
            p1.get<FrameTemplateRepository>()
        )
    }
}
