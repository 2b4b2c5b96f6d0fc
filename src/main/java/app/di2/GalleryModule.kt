package app.di2

import app.gallery.MediaRepository
import com.valdaza.minebex.ui.gallery.GalleryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object GalleryModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // factory: every resolution builds a new MediaRepository over the shared GalleryRepository.
        module.factory<MediaRepository> { MediaRepository(get()) }
        module.viewModel<GalleryViewModel> { GalleryViewModel(get()) }
    }
}
