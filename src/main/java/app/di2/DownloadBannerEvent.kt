package app.di2

import com.valdaza.minebex.ui.shop.DownloadShopRepository

/** Posted on the EventBus with the download state of a shop item, for its banner and lists. */
class DownloadBannerEvent(val item: DownloadShopRepository.ShopItemState) {
    val itemState: DownloadShopRepository.ShopItemState get() = item
}
