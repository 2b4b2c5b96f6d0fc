package app.di3

import app.evvoza.EvvoZaRepository
import com.valdaza.minebex.ui.framecategories.viewmodel.FrameCategoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal  object FrameCategoriesViewModelFactory : Function2<Scope, ParametersHolder, FrameCategoriesViewModel> {
        override fun invoke(scope: Scope, parameters: ParametersHolder): FrameCategoriesViewModel {
                // The repository is resolved from the calling scope, so EvvoZaRepository
                // must be defined in a loaded module.
                return FrameCategoriesViewModel(
                    scope.get<EvvoZaRepository>()
                )
        }
}
