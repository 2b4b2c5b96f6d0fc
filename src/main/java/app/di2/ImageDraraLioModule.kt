package app.di2

import app.imagepicker2.ImageDraraLioRepository
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImageDraraLioViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ImageDraraLioModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // factory: every resolution builds a fresh repository. androidContext() returns the
        // context given to startKoin and throws if none was set.
        module.factory<ImageDraraLioRepository> { ImageDraraLioRepository(androidContext()) }
        module.viewModel<ImageDraraLioViewModel> { ImageDraraLioViewModel(get()) }
    }
}
