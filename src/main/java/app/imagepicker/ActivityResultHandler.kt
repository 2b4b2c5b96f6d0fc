/*
 * Result callback that makes the multi image picker refresh its image state, but only when the
 * result code equals 121.
 */
package app.imagepicker

import android.content.Intent

class ActivityResultHandler(private val fragment: MultiImagePickerFragment) : Function2<Int, Intent?, Unit> {
    override operator fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == 121) {
            fragment.showImageState()
        }
    }
}
