package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.freestyle.FreeStyleViewModel

object FreeStyleViewModelFactory : Function2<Scope, Z6.a_2, FreeStyleViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): FreeStyleViewModel {
        // This takes no dependencies from the scope and builds a fresh view model on every call.
        return FreeStyleViewModel()
    }
}
