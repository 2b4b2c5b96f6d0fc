package app.di2

import org.koin.core.scope.Scope
import app.draralio.FrameTemplateRepository

object StoreSingletonFactory : Function2<Scope, Z6.a_2, FrameTemplateRepository> {
    override fun invoke(p1: Scope, p2: Z6.a_2): FrameTemplateRepository {
        // The frame template repository is built here without resolving anything from the scope.
        return FrameTemplateRepository()
    }
}
