/*
 * Handles a click for a background category. With showDialog set it only requests storage
 * permission, handing a collage picker launcher to the activity. Otherwise it disables the panel
 * container, then shows a preview dialog for a watchable category that is not yet on disk when the
 * user is not premium, and in every other case asks the view model to download the category.
 */
package app.background

import ads.fragment.BaseActivity
import ads.fragment.ImageDialog
import android.view.View
import app.binding.ImagePickerPanelBinding
import app.util3.StoragePaths
import com.valdaza.minebex.PremiumSettings
import java.io.File

class ItemClickHandler(
    val fragment: BackgroundDetailFragment,
    val showDialog: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (showDialog) {
            val activity = fragment.activity as? BaseActivity
            if (activity != null) {
                // Without a BaseActivity host nothing happens, yet the return below still skips
                // the panel code.
                activity.requestStoragePermission(CollagePickerLauncher(fragment, activity))
            }
            return
        }
        (fragment.binding as ImagePickerPanelBinding).container.isEnabled = false

        // Categories with a null or empty zip link skip the dialog check and go straight to the
        // download.
        if (fragment.category?.linkZip?.isNotEmpty() == true) {
            val bgFolder = File(StoragePaths.getBackgroundPath(fragment.category!!.id))
            // A missing folder or non-directory gives null here, which the check below treats like
            // an empty folder.
            val listFiles = if (bgFolder.exists() && bgFolder.isDirectory) {
                bgFolder.listFiles()
            } else null

            // A pro category that is not downloaded yet opens the dialog instead of downloading
            if ((!bgFolder.exists() || !bgFolder.isDirectory || listFiles.isNullOrEmpty()) &&
                fragment.category!!.watchable && !PremiumSettings.isPremium()
            ) {
                ImageDialog(
                    fragment.requireContext(),
                    fragment.category!!.homeThumbnail
                ).showWithCallback(CategoryDownloadCallback(fragment))
                return
            }
        }

        val category = fragment.category
        // The zip path and the folder path both come from the category id; both thumbnails go as
        // one list.
        fragment.viewModel.downloadCategory(
            category!!.id, category.linkZip, StoragePaths.getBackgroundZipPath(category.id), StoragePaths.getBackgroundPath(category.id),
            arrayListOf(category.thumbnail, category.homeThumbnail)
        )
    }
}
