/*
 * Posts a loading state, then an empty success list; since postValue keeps only the latest pending
 * value, observers may receive just the empty list.
 */
package app.viewimage

import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.viewimage.ViewImageViewModel
import gallery.ImageItem

fun ViewImageViewModel.refreshEmptyData() {
    images.postValue(ResourceData.loading())
    images.postValue(ResourceData.success(ArrayList<ImageItem>()))
}
