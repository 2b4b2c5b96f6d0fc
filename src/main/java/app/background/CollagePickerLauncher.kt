/*
 * Handles a permission result for the detail fragment: when granted, it opens the collage image
 * picker with the fragment's category id (empty when no category is set) and request code -1,
 * passing a note that the result is not used; when denied, it asks the activity to request the
 * permissions again or open settings.
 */
package app.background

import ads.fragment.BaseActivity
import app.util3.ImageActivityLauncher
import app.imagepicker.ExtraPickImageTransfer
import app.imagepicker.ActivityType

class CollagePickerLauncher(
    private val fragment: BackgroundDetailFragment,
    private val activity: BaseActivity
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val bkId = fragment.category?.id ?: ""
            val extra = ExtraPickImageTransfer(
                backgroundId = bkId
            )
            ImageActivityLauncher.startImagePickerActivityForResult(
                activity,
                -1,
                ActivityType.COLLAGE_PICKER,
                "Don't care result",
                extra,
                null
            )
        } else {
            activity.requestPermissionsOrOpenSettings()
        }
    }
}
