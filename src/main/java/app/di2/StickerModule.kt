package app.di2

import app.sticker6.ResourceLiveDataMap
import app.sticker6.StickerRepository
import com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object StickerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Koin keys definitions by class, so the <String> argument is erased. Another
        // ResourceLiveDataMap definition would use this same key.
        module.factory<ResourceLiveDataMap<String>> { ResourceLiveDataMap() }
        module.factory<StickerRepository> { StickerRepository() }
        module.viewModel<StickerViewModel> { StickerViewModel(get(), get()) }
    }
}
