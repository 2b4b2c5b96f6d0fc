/*
 * MediaDaoPagerAdapter is a factory, so every resolution yields a new adapter, and
 * ViewImageViewModel is created per ViewModelStoreOwner with one resolved dependency.
 */
package app.di2

import app.viewimage.MediaDaoPagerAdapter
import com.valdaza.minebex.ui.viewimage.ViewImageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ViewImageModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<MediaDaoPagerAdapter> { MediaDaoPagerAdapter(get()) }
        module.viewModel<ViewImageViewModel> { ViewImageViewModel(get()) }
    }
}
