/*
 * Registers CollageImageViewModel, which takes no dependencies, and Koin creates one per
 * requesting ViewModelStoreOwner.
 */
package app.di2

import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object CollageImageModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.viewModel<CollageImageViewModel> { CollageImageViewModel() }
    }
}
