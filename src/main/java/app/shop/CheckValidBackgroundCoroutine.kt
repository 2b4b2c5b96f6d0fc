/*
 * Decides whether a template must be downloaded before it is shown. A template with an empty zip
 * URL, or one already downloaded, is posted straight to the view model's items as a success. Any
 * other template has its folder and zip paths chosen by storage type and is handed to the view
 * model's downloadCategory together with its two thumbnails. run is the only entry point, and a
 * null resource throws at the first !!.
 */
package app.shop

import app.collage.model.MineBexTemplate
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.BaseShopViewModel

class CheckValidBackgroundCoroutine(private val resource: MineBexTemplate?, private val viewModel: BaseShopViewModel) {
    fun run() {
        if (resource!!.zipUrl.length > 0) {
            if (resource.isDownloaded()) {
                viewModel.items.postValue(ResourceData.success(resource))
            } else {
                val categoryName: String = resource.id
                val zipUrl: String = resource.zipUrl
                val zipPath: String
                val dirPath: String
                // storageType 1 takes the background paths and 2 takes the sticker paths. Any
                // other value leaves both paths as empty strings, which are still passed on to
                // downloadCategory.
                when (resource.storageType) {
                    1 -> {
                        dirPath = StoragePaths.getBackgroundPath(categoryName)
                        zipPath = StoragePaths.getBackgroundZipPath(categoryName)
                    }
                    2 -> {
                        dirPath = StoragePaths.getStickerPath(categoryName)
                        zipPath = StoragePaths.getStickerZipPath(categoryName)
                    }
                    else -> {
                        zipPath = ""
                        dirPath = ""
                    }
                }
                // Both thumbnail URLs go along with the zip so the view model can fetch them in
                // the same request.
                val paths = arrayListOf(resource.thumbnail, resource.homeThumbnail)

                viewModel.downloadCategory(categoryName, zipUrl, zipPath, dirPath, paths)
            }
        } else {
            viewModel.items.postValue(ResourceData.success(resource))
        }
    }
}
