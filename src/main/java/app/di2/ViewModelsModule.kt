/*
 * Registers two repositories as singles and a set of ViewModels, each created per
 * ViewModelStoreOwner. Koin runs a ViewModel's lambda only when it is first requested, and it
 * resolves each get() by the constructor's parameter type at that moment. A ViewModel that calls
 * get() fails with a Koin exception if any type it needs has no definition in the loaded modules.
 */
package app.di2

import app.draralio.FrameTemplateRepository
import com.valdaza.minebex.ui.cutoutimage.CutoutViewModel
import com.valdaza.minebex.ui.ralsalor.RalsaLorViewModel
import com.valdaza.minebex.ui.frameimage.FrameImageViewModel
import com.valdaza.minebex.ui.freestyle.FreeStyleViewModel
import com.valdaza.minebex.ui.language.LanguageViewModel
import com.valdaza.minebex.ui.mirror.MirrorViewModel
import com.valdaza.minebex.ui.premium.PremiumViewModel
import com.valdaza.minebex.ui.setting.SettingViewModel
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.ui.shop.background.MimeVioViewModel
import com.valdaza.minebex.ui.shop.collage.ShopCollageViewModel
import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopViewModel
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopViewModel
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import com.valdaza.minebex.ui.shop.sticker.StickerShopViewModel
import com.valdaza.minebex.ui.splash.SplashViewModel
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BgColorViewModel
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ViewModelsModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // single: one FrameTemplateRepository instance is shared by every consumer for the whole
        // Koin application lifetime.
        module.single<FrameTemplateRepository> { FrameTemplateRepository() }
        // One repository is shared by all shop ViewModels.
        module.single<DownloadShopRepository> { DownloadShopRepository() }
        // Its one dependency is resolved when the ViewModel is first created, not when this module
        // is built.
        module.viewModel<FrameTemplateViewModel> { FrameTemplateViewModel(get()) }
        module.viewModel<FreeStyleViewModel> { FreeStyleViewModel() }
        module.viewModel<FrameImageViewModel> { FrameImageViewModel() }
        module.viewModel<RalsaLorViewModel> { RalsaLorViewModel() }
        // Shop ViewModels take two or three resolved arguments. Singles among them are the same
        // instance across every ViewModel, while factories give each ViewModel its own.
        module.viewModel<StickerShopViewModel> { StickerShopViewModel(get(), get(), get()) }
        module.viewModel<ShopCollageViewModel> { ShopCollageViewModel() }
        module.viewModel<FontShopViewModel> { FontShopViewModel(get(), get()) }
        module.viewModel<MimeVioViewModel> { MimeVioViewModel(get(), get(), get()) }
        module.viewModel<BackgroundDetailShopViewModel> { BackgroundDetailShopViewModel(get(), get(), get()) }
        module.viewModel<StickerDetailShopViewModel> { StickerDetailShopViewModel(get(), get(), get()) }
        // SplashViewModel needs one resolved dependency, so a missing definition shows up only
        // when it is first requested.
        module.viewModel<SplashViewModel> { SplashViewModel(get()) }
        module.viewModel<SettingViewModel> { SettingViewModel() }
        module.viewModel<PremiumViewModel> { PremiumViewModel() }
        module.viewModel<MirrorViewModel> { MirrorViewModel() }
        module.viewModel<CutoutViewModel> { CutoutViewModel() }
        module.viewModel<BackgroundPickerViewModel> { BackgroundPickerViewModel() }
        module.viewModel<BgColorViewModel> { BgColorViewModel() }
        // Like the shop detail ViewModels, it resolves three arguments. Each get() picks its
        // definition by parameter type, so the constructor decides what is injected, not the order
        // of registration.
        module.viewModel<BackgroundDetailViewModel> { BackgroundDetailViewModel(get(), get(), get()) }
        module.viewModel<LanguageViewModel> { LanguageViewModel() }
    }
}
