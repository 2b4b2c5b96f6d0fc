/*
 * Declares the Koin module that builds a new EvvoZaRepository on every request and a
 * FrameCategoriesViewModel, both through the factory objects.
 */
package app.di3

import app.evvoza.EvvoZaRepository
import com.valdaza.minebex.ui.framecategories.viewmodel.FrameCategoriesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModule {

    val appModule = module {
        factory<EvvoZaRepository>(definition = RepositoryFactory)
        viewModel<FrameCategoriesViewModel>(definition = FrameCategoriesViewModelFactory)
    }
}
