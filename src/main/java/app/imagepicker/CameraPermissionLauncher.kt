/*
 * Requests camera permissions through the host activity's launcher, and does nothing when that
 * activity is null or not a BaseActivity.
 */
package app.imagepicker

import ads.fragment.BaseActivity
import app.util3.getPermissionsFor

class CameraPermissionLauncher(private val fragment: ImagePickerFragment2<*>) : Function0<Unit> {

    override fun invoke() {
        (fragment.activity as? BaseActivity)?.apply {
            mAskCheckPermissionCamera.launch(getPermissionsFor(2))
        }
    }
}
