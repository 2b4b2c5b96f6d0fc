/*
 * Permission callback that switches the picker's view. If the recycler currently shows the gallery
 * adapter, it moves to folder display. Otherwise it sets image display mode and calls showAlbum
 * with null. A refusal shows a permission-required toast.
 */
package app.imagepicker

import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel

class ImagePickerGrantHandler(
    private val fragment: ImagePickerFragment2<*>
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(granted: Boolean, result: Boolean) {
        if (granted) {
            if (fragment.getImageRecyclerView().adapter == fragment.imageGalleryAdapter) {
                val selectedImages = fragment.selectedAdapter?.items?.toList()?.map { it?.model }
                fragment.getViewModel().showContent(BaseImageViewModel.DisplayMode.SHOW_FOLDER)
            } else {
                fragment.getViewModel().displayMode = BaseImageViewModel.DisplayMode.SHOW_IMAGE
                fragment.showAlbum(null)
            }
        } else {
            fragment.showToastMessage(fragment.getString(R.string.images_permission_required))
        }
    }
}
