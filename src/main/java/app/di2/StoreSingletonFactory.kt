/*
 * Koin definition that builds a new FrameTemplateRepository, the type
 * FrameTemplateViewModelFactory resolves from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.draralio.FrameTemplateRepository

object StoreSingletonFactory : Function2<Scope, ParametersHolder, FrameTemplateRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FrameTemplateRepository {
        return FrameTemplateRepository()
    }
}
