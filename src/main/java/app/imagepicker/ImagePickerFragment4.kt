/*
 * Multi-select picker screen built on DetailPhotoBinding2, with no album list and no confirm view.
 * A pick can come from the adapter's onItemSelected callback or from the base-class hooks. While
 * editEnabled is true, each pick passes a PickedImageHandler to showInterstitial. That handler
 * clears editEnabled after launching, and onResume sets it back to true. Tapping a thumbnail zooms
 * it into the detail view, and the next button returns the selected URIs as an OK result before
 * finishing the activity.
 */
package app.imagepicker

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ads.interstitial.ViewModelResolver
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.DetailPhotoBinding2
import app.util3.TimestampCache
import app.util3.postOnMainDelayed
import unnamed.setClickListener
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import com.valdaza.minebex.widget.ImageViewDetailPhoto
import gallery.ImageItem

class ImagePickerFragment4 : ImagePickerFragment2<DetailPhotoBinding2>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Resolved on first access under a lock, so every later call returns the same view model
     * instance.
     */
    private val viewModel: ImagePickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolve(this, null, ImagePickerViewModel::class, null)
    }

    override fun getViewModel(): BaseImageViewModel = viewModel
    override fun getSelectMode(): Int = 1
    override fun isMultiSelect(): Boolean = true
    var editEnabled = true
    override fun getImageRecyclerView(): RecyclerView = (binding as DetailPhotoBinding2).rcvImageFromGallery
    override fun getAlbumRecyclerView(): RecyclerView? = null
    override fun getTitleView(): AppCompatTextView = (binding as DetailPhotoBinding2).tvAlbumName
    override fun getTipView(): AppCompatTextView = (binding as DetailPhotoBinding2).tvToolTips
    override fun getConfirmView(): View? = null
    override fun getAddContainer(): FrameLayout = (binding as DetailPhotoBinding2).viewSelectedAlbum
    override fun hasAlbumList(): Boolean = false

    override fun onSelectionUpdated() {
        // Posted on the main thread 200 ms later rather than run inline, so the refresh happens
        // after the current selection change has been handled.
        postOnMainDelayed(200L) { showImageState() }
    }

    /**
     * A selected item zooms from its thumbnail into ivExpandImage inside constrainLayout using the
     * item's URI, and a deselected one animates back to the same thumbnail view.
     */
    override fun onImageItemClicked(isSelected: Boolean, itemView: View, imageItem: ImageItem) {
        if (isSelected) {
            val detailView = (binding as DetailPhotoBinding2).ivExpandImage
            val wrap = (binding as DetailPhotoBinding2).constrainLayout
            val detailPhotoView = detailView
            ImageViewDetailPhoto.zoomFromThumb(detailPhotoView, wrap, itemView, imageItem.imageUri)
        } else {
            (binding as DetailPhotoBinding2).ivExpandImage.animateBackToThumb(itemView)
        }
    }

    override fun onImagePathSelected(imagePath: String) {
        // The handler gets a null item here, so it opens the collage screen with imagePath itself.
        if (editEnabled) {
            showInterstitial(this, "INTER_PICKER_EDIT_NEXT", PickedImageHandler(null, imagePath, this@ImagePickerFragment4))
        }
        val timestamps = TimestampCache.timestamps
    }

    override fun onNewImagesSelected(newImageSelected: List<ImageItem>) {
        // Only the first of the newly selected items is used. An empty list does nothing, and a
        // null URI becomes an empty path.
        val imageItem = newImageSelected.firstOrNull()
        if (imageItem != null) {
            val path = imageItem.imageUri ?: ""
            if (editEnabled) {
                showInterstitial(this, "INTER_PICKER_EDIT_NEXT", PickedImageHandler(imageItem, path, this@ImagePickerFragment4))
            }
            val timestamps = TimestampCache.timestamps
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): DetailPhotoBinding2 {
        return DetailPhotoBinding2.inflate(inflater, root, false)
    }

    override fun initListener() {
        super.initListener()
        // Replaces the adapter's selection callback. Each selection may trigger the edit flow and
        // then always schedules the delayed state refresh.
        imageGalleryAdapter.onItemSelected = object : (Int, ImageItem) -> Unit {
            override fun invoke(adapterPosition: Int, newSelectedItem: ImageItem) {
                val path = newSelectedItem.imageUri ?: ""
                if (editEnabled) {
                    showInterstitial(this@ImagePickerFragment4, "INTER_PICKER_EDIT_NEXT", PickedImageHandler(newSelectedItem, path, this@ImagePickerFragment4))
                }
                val timestamps = TimestampCache.timestamps
                onSelectionUpdated()
            }
        }

        (binding as DetailPhotoBinding2).ivBack.setClickListener(object : (View) -> Unit {
            override fun invoke(p1: View) {
                goBack()
            }
        })

        (binding as DetailPhotoBinding2).ivNextProcess.setClickListener(object : (View) -> Unit {
            override fun invoke(p1: View) {
                // Collects the URIs of the adapter's selected items (items2) in list order.
                val selectedImages = ArrayList(imageGalleryAdapter.items2.map { it.imageUri })
                // The extra is added only when a result key provider and key exist. Otherwise an
                // empty Intent is still returned with the OK result.
                val data = Intent().apply { getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, selectedImages) } }
                setOkResult(data)
                activity?.finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the edit flow when the screen comes back, after PickedImageHandler switched
        // it off before launching.
        editEnabled = true
        val timestamps = TimestampCache.timestamps
    }

}
