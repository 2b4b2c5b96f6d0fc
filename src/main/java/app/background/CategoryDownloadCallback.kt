package app.background

import app.binding.ImagePickerPanelBinding
import app.util3.StoragePaths

/**
 * The answer of the watch-or-upgrade dialog that a pro background category opens before its first
 * download: once the user agrees (ad watched, or premium), the category's zip is downloaded and
 * unpacked into its background folder with its two thumbnails; a refusal enables the download row
 * again, so the user can ask once more.
 */
class CategoryDownloadCallback(private val fragment: BackgroundDetailFragment) : (Boolean, Boolean) -> Unit {

    override fun invoke(adWatched: Boolean, isAgree: Boolean) {
        val category = fragment.category
        if (!isAgree || category == null) {
            (fragment.binding as ImagePickerPanelBinding).container.isEnabled = true
            return
        }
        fragment.viewModel.downloadCategory(
            category.id, category.linkZip, StoragePaths.getBackgroundZipPath(category.id), StoragePaths.getBackgroundPath(category.id),
            arrayListOf(category.thumbnail, category.homeThumbnail)
        )
    }
}
