/*
 * Starts a category download once a storage check has run: the zip goes to the category's zip
 * path, is extracted into its background path, and both thumbnails are passed along.
 */
package app.background

import app.util3.StoragePaths

class DownloadStarter(
    private val fragment: BackgroundDetailFragment
) : (Boolean, Boolean) -> Unit {
    override fun invoke(checked: Boolean, isFreeFileSizeEnough: Boolean) {
        // When free space is not enough nothing happens, and the checked flag does not affect the
        // outcome.
        if (isFreeFileSizeEnough) {
            fragment.run {
                val categoryId = category!!.id
                val extractedPath = StoragePaths.getBackgroundPath(categoryId)
                viewModel.downloadCategory(
                    categoryId,
                    category!!.linkZip, StoragePaths.getBackgroundZipPath(categoryId), extractedPath,
                    arrayListOf(category!!.thumbnail, category!!.homeThumbnail)
                )
            }
        }
    }
}
