package app.imagepicker

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.DetailPhotoBinding2
import app.util3.TimestampCache
import app.util3.postOnMainDelayed
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import com.valdaza.minebex.widget.ImageViewDetailPhoto
import gallery.ImageItem

class SingleImagePickerFragment2 : ImagePickerFragment2() {

    /**
     * Single-image picker that can send the chosen image to the eraser crop flow.
     */
    private val viewModel by viewModel<ImagePickerViewModel>()

    override fun getViewModel(): BaseImageViewModel = viewModel

    /**
     * Returns a fixed cap of 1, even though isMultiSelect reports true.
     */
    override fun getSelectMode(): Int = maxSelection

    override fun isMultiSelect(): Boolean = _isMultiSelect

    override fun getImageRecyclerView() = getBinding().rcvImageFromGallery

    override fun getAlbumRecyclerView() = null

    override fun getTitleView() = getBinding().tvAlbumName

    override fun getTipView() = getBinding().tvToolTips

    override fun getConfirmView() = null

    override fun getAddContainer() = getBinding().viewSelectedAlbum


    override fun hasAlbumList(): Boolean {
        return false
    }

    /**
     * The 200ms delay lets the selection feedback show before leaving the screen.
     */
    override fun onSelectionUpdated() {
        postOnMainDelayed(200L) {
            goBack()
        }
    }

    override fun onImageItemClicked(selected: Boolean, view: View, data: ImageItem) {
        val detailPhotoBinding = getBinding()
        if (selected) {
            ImageViewDetailPhoto.zoomFromThumb(detailPhotoBinding.ivExpandImage, detailPhotoBinding.constrainLayout, view, data.imageUri)
        } else {
            detailPhotoBinding.ivExpandImage.animateBackToThumb(view)
        }
    }

    /**
     * image is null here because only a path is known.
     */
    override fun onImagePathSelected(path: String) {
        if (eraserEnabled) {
            showAd("INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, image = null, path = path))
        }
    }

    override fun onNewImagesSelected(newImageSelected: List<ImageItem>) {
        // An empty selection is a no-op. A null URI is passed on as an empty string.
        val image = newImageSelected.firstOrNull() ?: return
        val selectedImage = image.imageUri ?: ""
        if (eraserEnabled) {
            showAd("INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, image, selectedImage))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DetailPhotoBinding2.inflate(inflater, container)
    }

    override fun setupListeners() {
        super.setupListeners()
        // A long press starts the crop flow when enabled, then leaves the picker after the
        // selection delay.
        getImageGalleryAdapter().onItemLongClickListener = { _, item ->
            val selectedImage = item.imageUri ?: ""
            if (eraserEnabled) {
                showAd("INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, item, selectedImage))
            }
            onSelectionUpdated()
        }
        getBinding().ivBack.setClickListener {
            goBack()
        }
        getBinding().ivNextProcess.setClickListener {
            val images = ArrayList(getImageGalleryAdapter().selectedImages.map { it.imageUri })
            val data = Intent()
            // Without a result key, an OK result with no image extra is still returned.
            getResultKeyProvider()?.getResultKey()?.let { data.putStringArrayListExtra(it, images) }
            setOkResult(data)
            activity?.finish()
        }
    }

    /**
     * Gates every crop launch. onResume sets it back to true.
     */
    private var eraserEnabled: Boolean = true

    private val maxSelection = 1
    private val _isMultiSelect = true

    override fun onResume() {
        super.onResume()
        // Re-enabled whenever the screen returns to the foreground.
        eraserEnabled = true
        // Reads the shared timestamp cache
        TimestampCache.timestamps
    }

    companion object {
        private const val initialValue = 0
    }
}
