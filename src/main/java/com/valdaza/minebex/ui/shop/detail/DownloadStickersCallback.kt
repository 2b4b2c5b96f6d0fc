/*
 * Handles the permission result by starting a pack download for the item on the background detail
 * screen. It takes the item's archive URL, plus archive and unpack paths built from its id, and
 * passes them with the item id to the view model's downloadCategory. When permission is refused,
 * nothing happens.
 */
package com.valdaza.minebex.ui.shop.detail

import app.util3.StoragePaths
import com.valdaza.minebex.ui.shop.BaseDownloadShopViewModel

class DownloadStickersCallback(private val activity: BackgroundDetailShopActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(isPackDownloaded: Boolean, isGranted: Boolean) {
        if (isGranted) {
            val viewModel: BaseDownloadShopViewModel = activity.viewModel
            // Both thumbnail URLs are passed as extra files. shopItem must be non-null here, or
            // the !! throws.
            val storedDownloadFiles = arrayListOf(activity.shopItem!!.thumbnail, activity.shopItem!!.homeThumbnail)
            val shopItem = activity.shopItem!!
            val downloadUrl = shopItem.zipUrl
            val targetFilePath: String = StoragePaths.getBackgroundZipPath(shopItem.id)
            val unpackedFolder: String = StoragePaths.getBackgroundPath(shopItem.id)
            val key: String = shopItem.id
            viewModel.downloadCategory(key, downloadUrl, targetFilePath, unpackedFolder, storedDownloadFiles)
        }
    }
}
