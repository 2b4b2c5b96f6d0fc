package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.cutoutimage.CutoutViewModel

object CutoutViewModelFactory : Function2<Scope, Z6.a_2, CutoutViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): CutoutViewModel {
        // This takes no dependencies from the scope and builds a fresh view model on every call.
        return CutoutViewModel()
    }
}
