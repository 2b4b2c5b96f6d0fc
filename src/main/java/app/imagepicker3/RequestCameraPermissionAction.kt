/*
 * Launches the hosting BaseActivity's camera permission request with the permissions from
 * getPermissionsFor(2), and does nothing when the picker's context is not a BaseActivity.
 */
package app.imagepicker3

import app.util3.getPermissionsFor
import ads.fragment.BaseActivity
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

class RequestCameraPermissionAction(private val picker: ViewImagePicker): ()->Unit {
    override fun invoke() { (picker.context as? BaseActivity)?.let {
        it.mAskCheckPermissionCamera.launch(
            it.getPermissionsFor(
                2
            )
        )
    } }
}
