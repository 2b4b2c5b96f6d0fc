package app.di2

import app.imagepicker2.ImageDraraLioRepository
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImageDraraLioViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ImageDraraLioModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // factory: every resolution builds a fresh repository over the database and the shared
        // GalleryRepository.
        module.factory<ImageDraraLioRepository> { ImageDraraLioRepository(get(), get()) }
        module.viewModel<ImageDraraLioViewModel> { ImageDraraLioViewModel(get()) }
    }
}
