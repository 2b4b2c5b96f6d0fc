/*
 * When permission is granted, asks the view model to show content for the stored load request,
 * passing the recent album's id as the bucket only when a request exists and null otherwise. A
 * refusal shows a permission toast.
 */
package app.imagepicker

import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import gallery.GalleryRepository

class ImageItemSelectionHandler(
    private val fragment: ImagePickerFragment2<*>,
    private val item: BaseImageViewModel.ImageLoadRequest?
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(granted: Boolean, result: Boolean) {
        if (granted) {
            fragment.getViewModel().showContent(buketId = item?.let { GalleryRepository.RECENT_ALBUM.id }, request = item)
        } else fragment.showToast(R.string.images_permission_required)
    }
}
