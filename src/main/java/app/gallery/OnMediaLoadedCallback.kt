/*
 * Runs refreshData on an IO coroutine once media has loaded, passing the fragment's view model and
 * the photo-grid directory. Both are read on the calling thread before launching. An empty list
 * triggers nothing.
 */
package app.gallery

import gallery.ImageItem
import app.util3.StoragePaths
import app.util3.launchIO
class OnMediaLoadedCallback(private val fragment: GalleryFragment) : (List<ImageItem>) -> Unit {
    override fun invoke(isSuccess: List<ImageItem>) {
        if (isSuccess.isNotEmpty()) {
            val viewModel = fragment.viewModel
            val myFolderPath = StoragePaths.photoGridDir
            launchIO {
                refreshData(viewModel, myFolderPath)
            }
        }
    }
}
