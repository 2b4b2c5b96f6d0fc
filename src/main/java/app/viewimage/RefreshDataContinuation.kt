/*
 * Posts a loading state, then loads and sorts the category's images. It marks the first image
 * whose URI equals currentImage as selected, then posts the list as a success.
 */
package app.viewimage

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.viewimage.ViewImageViewModel
import app.collections.ListUtils

suspend fun ViewImageViewModel.refreshData(categoryId: String, currentImage: String?) {
    images.postValue(ResourceData.loading())

    val category = repository.mediaDao.queryImages(categoryId)
    ListUtils.sort(category)

    category.firstOrNull { it.imageUri == currentImage }?.selected = true

    images.postValue(ResourceData.success(category))
}
