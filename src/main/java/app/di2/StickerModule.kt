/*
 * Registers sticker dependencies, with the map and the repository as factories so that each
 * resolution builds new instances, while StickerViewModel is tied to a ViewModelStoreOwner.
 */
package app.di2

import app.sticker6.ResourceLiveDataMap
import app.sticker6.StickerRepository
import com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object StickerModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each StickerRepository gets its own download-state map.
        module.factory<ResourceLiveDataMap> { ResourceLiveDataMap() }
        // Its three constructor arguments are resolved by parameter type on each call.
        module.factory<StickerRepository> { StickerRepository(get(), get(), get()) }
        module.viewModel<StickerViewModel> { StickerViewModel(get()) }
    }
}
