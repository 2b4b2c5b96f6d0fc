/*
 * Callback taking a Boolean that starts FreeStyleActivity with the stored image paths under
 * request code 120. The result goes to ActivityResultHandler3.
 */
package app.imagepicker

import android.content.Intent
import com.valdaza.minebex.ui.freestyle.FreeStyleActivity

class FreeStyleLauncher(
    private val fragment: ImagePickerFragment5,
    private val imagesPath: ArrayList<String>
) : (Boolean) -> Unit {
    /**
     * The granted flag is not read, so every call launches the activity.
     */
    override operator fun invoke(granted: Boolean) {
        val activity = fragment
val onResult = ActivityResultHandler3(activity)
val extras = imagesPath
val block: ((Int) -> Unit)? = null
val intent = Intent(activity.getActivityContext(), FreeStyleActivity::class.java)
// The paths travel under the string key extra_images_path.
intent.putStringArrayListExtra("extra_images_path", extras)
activity.launchForResult(intent, 120, onResult, block)
    }
}
