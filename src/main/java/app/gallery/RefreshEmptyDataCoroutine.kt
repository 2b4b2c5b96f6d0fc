package app.gallery

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.gallery.GalleryViewModel
import gallery.GalleryItem

/**
 * Posts loading, then success with an empty list, so observers see a cleared gallery without any
 * query.
 */
suspend fun refreshEmptyData(viewModel: GalleryViewModel) {
  viewModel.resourceLiveData.postValue(ResourceData.loading())
  val galleryItems: MutableList<GalleryItem> = ArrayList()
  viewModel.resourceLiveData.postValue(ResourceData.success(galleryItems))
}
