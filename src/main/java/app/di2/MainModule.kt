/*
 * MainRepository is a single, so all resolutions share one instance built on first request, and
 * MainViewModel resolves two constructor arguments by type.
 */
package app.di2

import app.main.tasks.MainRepository
import com.valdaza.minebex.ui.main.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object MainModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<MainRepository> { MainRepository(get(), get()) }
        module.viewModel<MainViewModel> { MainViewModel(get(), get()) }
    }
}
