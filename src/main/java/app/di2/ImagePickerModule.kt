package app.di2

import app.imagepicker2.AlbumRepository
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ImagePickerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // factory: each resolution builds a new AlbumRepository over the shared GalleryRepository.
        module.factory<AlbumRepository> { AlbumRepository(get()) }
        module.viewModel<ImagePickerViewModel> { ImagePickerViewModel(get()) }
    }
}
