/*
 * Refreshes the fragment's image state when called back with code 120, ignoring the returned
 * Intent.
 */
package app.imagepicker

import android.content.Intent

class CropResultListener(private val fragment: ImagePickerFragment4) : (Int, Intent?) -> Unit {
    override fun invoke(code: Int, data: Intent?) {
        if (code == 120) {
            fragment.showImageState()
        }
    }
}
