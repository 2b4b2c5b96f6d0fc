/*
 * Starts the collage image activity for one path, taken from the item's URI or else the given
 * path, with a CropResultListener that refreshes the fragment. It then sets editEnabled to false,
 * so later picks skip showInterstitial until onResume enables it again.
 */
package app.imagepicker

import app.util3.ImageActivityLauncher
import app.util3.TimestampCache
import gallery.ImageItem

class PickedImageHandler(
    private val item: ImageItem?,
    private val path: String,
    private val fragment: ImagePickerFragment4,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        val selected = arrayListOf(item?.imageUri ?: path)
        val timestamps = TimestampCache.timestamps
        selected.toString()

        ImageActivityLauncher.startCollageImageActivity(
            fragment,
            selected,
            null,
            null,
            null,
            null,
            CropResultListener(fragment),
            true,
        )
        fragment.editEnabled = false
    }
}
