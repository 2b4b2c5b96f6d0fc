/*
 * Refreshes the picker fragment's image state when a result arrives with request code 120; other
 * codes do nothing.
 */
package app.imagepicker

import android.content.Intent

class ActivityResultListener(private val fragment: ImagePickerFragment3) : (Int, Intent?) -> Unit {

    override fun invoke(requestCode: Int, data: Intent?) {
        when (requestCode) {
            120 -> {
                fragment.showImageState()
            }
        }
    }
}
