/*
 * Starts a single-image picker for the sticker at the tapped index, with ImagePickResultHandler as
 * the callback. When that index has no sticker, the fragment's onOptionChanged handles the tap
 * instead.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.util3.ImageActivityLauncher

internal class PickImageAction(val fragment: BaseEditImageFragment<ViewBinding>) : (Int) -> Unit {

    override fun invoke(iconIndex: Int) {
        val sticker = fragment.getStickerAt(iconIndex)
        if (sticker != null) {
            // The "EXTRA_IMAGES" key matches the extra that ImagePickResultHandler reads its paths
            // from.
            ImageActivityLauncher.startImagePickerActivityForResult(
                fragment = fragment,
                requestCode = 20,
                type = ActivityType.SINGLE_PICKER,
                key = "EXTRA_IMAGES",
                extraTransfer = ExtraPickImageTransfer(),
                callback = ImagePickResultHandler(fragment, sticker)
            )
        } else {
            fragment.onOptionChanged(iconIndex)
        }
    }
}
