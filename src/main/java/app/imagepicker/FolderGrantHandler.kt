/*
 * Permission callback: a grant switches the picker's view model to folder display, and a refusal
 * shows a toast saying image permission is required.
 */
package app.imagepicker

import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import gallery.ImageItem

class FolderGrantHandler(
    private val fragment: ImagePickerFragment2<*>,
    private val images: List<ImageItem>?
) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(granted: Boolean, result: Boolean) {
        if (granted) fragment.getViewModel().showContent(BaseImageViewModel.DisplayMode.SHOW_FOLDER)
        else fragment.showToastMessage(fragment.getString(R.string.images_permission_required))
    }
}
