/*
 * Activity-result callback that ignores its result code and data and asks the fragment for storage
 * permission again.
 */
package app.gallery

import android.content.Intent

class OnActivityResultCallback(private val fragment: GalleryFragment) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        fragment.requestStoragePermission()
    }
}
