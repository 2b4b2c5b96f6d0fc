/*
 * Rebuilds the gallery list. It posts a loading state, queries the folder's images and sorts them,
 * then groups them under date section titles. An ads item follows only the first title; if there
 * are no images, a lone empty-ads item is posted instead. The result is posted as success.
 */
package app.gallery

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.gallery.GalleryViewModel
import app.util3.formatDate
import gallery.GalleryItem
import gallery.GalleryItem.ItemType
import gallery.TitleItem
import app.collections.ListUtils

suspend fun refreshData(viewModel: GalleryViewModel, myFolderPath: String) {
  viewModel.resourceLiveData.postValue(ResourceData.loading())
  val repository = viewModel.repository
  val images = repository.mediaDao.queryImages(myFolderPath)
  ListUtils.sort(images)
  val galleryItems: MutableList<GalleryItem> = ArrayList()
  if (images.isNotEmpty()) {
    // The first image's date seeds currentDate, so the loop adds no second title for it; dates
    // formatting to A, A, B give Title A, Ads, img, img, Title B, img.
    var currentDate = formatDate(images[0].dateAdded)
    galleryItems.add(TitleItem(currentDate, images[0].dateAdded, ItemType.SECTION))
    galleryItems.add(AdsItem(ItemType.ADS))
    // a section title is inserted whenever the formatted date changes
    for (image in images) {
      val imageDate = formatDate(image.dateAdded)
      if (currentDate != imageDate) {
        currentDate = imageDate
        galleryItems.add(TitleItem(currentDate, image.dateAdded, ItemType.SECTION))
      }
      galleryItems.add(image)
    }
  } else {
    galleryItems.add(EmptyAdsItem(ItemType.ADS))
  }
  viewModel.resourceLiveData.postValue(ResourceData.success(galleryItems))
}
