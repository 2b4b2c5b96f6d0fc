/*
 * FrameItemRepository is a factory, so every resolution builds a new one from two dependencies
 * resolved by parameter type, and FrameItemViewModel takes one resolved dependency.
 */
package app.di2

import app.frame.task.FrameItemRepository
import com.valdaza.minebex.ui.framecategories.frameitem.FrameItemViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object FrameItemModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory<FrameItemRepository> { FrameItemRepository(get(), get()) }
        module.viewModel<FrameItemViewModel> { FrameItemViewModel(get()) }
    }
}
