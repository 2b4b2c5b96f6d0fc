package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel

object CollageImageViewModelFactory : Function2<Scope, Z6.a_2, CollageImageViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): CollageImageViewModel {
        // This takes no dependencies from the scope and builds a fresh view model on every call.
        return CollageImageViewModel()
    }
}
