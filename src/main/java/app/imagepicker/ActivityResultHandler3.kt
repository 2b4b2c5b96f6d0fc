/*
 * Callback for a returned result: only result code 120 makes the fragment call showImageState, and
 * the intent is ignored.
 */
package app.imagepicker

import android.content.Intent

class ActivityResultHandler3(val fragment: ImagePickerFragment5) : Function2<Int, Intent?, Unit> {
    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == 120) {
            fragment.showImageState()
        }
    }
}
