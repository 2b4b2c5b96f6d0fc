/*
 * Boolean callback that ignores its argument and does nothing for a null FrameItem. For a non-null
 * item it builds a copy in the Favorite_new category, opens the frame image screen with that copy
 * and an empty list, then refreshes the original item's row in the fragment's photo adapter.
 */
package com.valdaza.minebex.ui.main

import app.frame4.FrameItem
import app.util3.ImageActivityLauncher

internal class FavoriteItemUpdater(
    private val item: FrameItem?,
    private val fragment: MainFragment
) : ((Boolean) -> Unit) {
    override fun invoke(first: Boolean) {
        item?.let {
            // Copy of the item with categoryId set to "Favorite_new"; every other field is carried over.
            val updated =
                FrameItem(
                    id = it.id,
                    name = it.name,
                    numberFrame = it.numberFrame,
                    thumbnailUrl = it.thumbnailUrl,
                    originImageUrl = it.originImageUrl,
                    categoryId = "Favorite_new",
                    description = it.description,
                    itemPositions = it.itemPositions,
                    typeResource = it.typeResource,
                    frameExtensionInfo = it.frameExtensionInfo,
                    isSelected = it.isSelected,
                    downloadProgress = it.downloadProgress,
                    thumbSuccess = it.thumbSuccess,
                    isDownloading = it.isDownloading,
                    isReload = it.isReload,
                    isPro = it.isPro,
                    dataStickerCoordinates = it.dataStickerCoordinates,
                )
            // FramePickResultHandler receives this screen's result and may request a frame image
            // pick.
            ImageActivityLauncher.startFrameImageActivity(
                fragment,
                updated,
                ArrayList(),
                FramePickResultHandler(fragment)
            )
            fragment.photoAdapter.run {
                // Looks up the original item, not the copy, and indexOf gives -1 if the item is
                // not in the list.
                notifyItemChanged(items.indexOf(it))
            }
        }
    }
}
