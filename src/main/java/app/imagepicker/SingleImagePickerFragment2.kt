/*
 * Single-image variant of the picker that uses its own binding, has no album list or confirm view,
 * and reports select mode 1 while telling the base multi-select is on. A pick by path, new
 * selection or long press goes through an interstitial into LaunchCropAction while eraserEnabled
 * is true. A finished selection leaves the screen 200 ms later. The next button instead returns
 * the URI of every items2 entry in the result intent under the provider's result key and finishes
 * the activity.
 */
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.setClickListener

class SingleImagePickerFragment2 : ImagePickerFragment2<DetailPhotoBinding2>() {

    private val viewModel by viewModel<ImagePickerViewModel>()

    override fun getViewModel(): BaseImageViewModel = viewModel

    override fun getSelectMode(): Int = maxSelection

    override fun isMultiSelect(): Boolean = _isMultiSelect

    override fun getImageRecyclerView() = binding.rcvImageFromGallery

    override fun getAlbumRecyclerView() = null

    override fun getTitleView() = binding.tvAlbumName

    override fun getTipView() = binding.tvToolTips

    override fun getConfirmView() = null

    override fun getAddContainer() = binding.viewSelectedAlbum


    override fun hasAlbumList(): Boolean {
        return false
    }

    /**
     * The long-press handler also calls this directly, so a long press always leaves the screen
     * after the delay.
     */
    override fun onSelectionUpdated() {
        postOnMainDelayed(200L) {
            goBack()
        }
    }

    override fun onImageItemClicked(selected: Boolean, view: View, data: ImageItem) {
        val detailPhotoBinding = binding
        if (selected) {
            ImageViewDetailPhoto.zoomFromThumb(detailPhotoBinding.ivExpandImage, detailPhotoBinding.constrainLayout, view, data.imageUri)
        } else {
            detailPhotoBinding.ivExpandImage.animateBackToThumb(view)
        }
    }

    override fun onImagePathSelected(path: String) {
        if (eraserEnabled) {
            // A bare path has no item, so the crop action gets null and uses the path as its
            // fallback.
            showInterstitial(this, "INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, item = null, fallbackPath = path))
        }
    }

    override fun onNewImagesSelected(newImageSelected: List<ImageItem>) {
        // Only the first new image is used; an empty list returns at once, and a null URI becomes
        // an empty string.
        val image = newImageSelected.firstOrNull() ?: return
        val selectedImage = image.imageUri ?: ""
        if (eraserEnabled) {
            showInterstitial(this, "INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, image, selectedImage))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailPhotoBinding2 {
        return DetailPhotoBinding2.inflate(inflater, container)
    }

    override fun initListener() {
        super.initListener()
        // A long press acts like a single pick, starting the crop flow when eraserEnabled is true
        // and then the delayed go-back in every case.
        imageGalleryAdapter.onItemLongClickListener = { _, item ->
            val selectedImage = item.imageUri ?: ""
            if (eraserEnabled) {
                showInterstitial(this, "INTER_PICKER_ERASER_NEXT", LaunchCropAction(this, item, selectedImage))
            }
            onSelectionUpdated()
        }
        binding.ivBack.setClickListener {
            goBack()
        }
        binding.ivNextProcess.setClickListener {
            // Collects the URI of every entry in items2.
            val images = ArrayList(imageGalleryAdapter.items2.map { it.imageUri })
            val data = Intent()
            // Without a result key the intent carries no list, but it is still set as the OK
            // result and the activity still finishes.
            getResultKeyProvider()?.getResultKey()?.let { data.putStringArrayListExtra(it, images) }
            setOkResult(data)
            activity?.finish()
        }
    }

    /**
     * Gates all three crop launches, and onResume sets it back to true each time the screen
     * resumes.
     */
    var eraserEnabled: Boolean = true

    private val maxSelection = 1
    private val _isMultiSelect = true

    override fun onResume() {
        super.onResume()
        eraserEnabled = true
        // Reads the shared timestamp cache
        TimestampCache.timestamps
    }

    companion object {
        private const val initialValue = 0
    }
}
