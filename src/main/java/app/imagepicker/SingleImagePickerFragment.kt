/*
 * Gallery screen that hands the chosen image back to its caller instead of opening another screen.
 * Each selection route sets an OK result whose extra, under the key from getResultKeyProvider,
 * holds one URI, then finishes the host activity. The next button instead returns the URIs of all
 * adapter items. If no result key is provided, the result is still OK but carries no paths. Its
 * view setup matches the multi picker: the same binding, no album list, and isMultiSelect
 * returning true.
 */
package app.imagepicker

import ads.interstitial.ViewModelResolver
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DetailPhotoBinding
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import gallery.ImageItem
import unnamed.setClickListener

/**
 * Single image picker fragment
 */
class SingleImagePickerFragment() : ImagePickerFragment2<DetailPhotoBinding>() {
    private val viewModel: ImagePickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, ImagePickerViewModel::class, null)
    }
    override fun getViewModel(): BaseImageViewModel = viewModel
    override fun getSelectMode() = 1
    override fun isMultiSelect() = true
    override fun getImageRecyclerView(): RecyclerView = binding.rcvImageFromGallery
    override fun getAlbumRecyclerView(): RecyclerView? = null
    override fun getTitleView(): AppCompatTextView = binding.tvAlbumName
    override fun getTipView(): AppCompatTextView = binding.tvToolTips
    override fun getConfirmView(): View? = null
    override fun getAddContainer(): FrameLayout = binding.viewSelectedAlbum

    override fun hasAlbumList() = false

    override fun onNewImagesSelected(newImageSelected: List<ImageItem>) {
        // Only the first item is returned; an empty list sets no result and leaves the activity
        // open.
        newImageSelected.firstOrNull()?.run {
            setOkResult(Intent().apply {
                // imageUri is put as it is, so a null URI becomes a null entry in the list.
                getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, arrayListOf(imageUri)) }
            })
            // If the fragment has no activity, the result is set but nothing finishes.
            activity?.finish()
        }
    }

    override fun onImagePathSelected(path: String) {
        setOkResult(Intent().apply {
            getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, arrayListOf(path)) }
        })
        activity?.finish()
    }

    override fun onImageItemClicked(selected: Boolean, anchorView: View, data: ImageItem) {
        // Zooms the thumbnail in when selected; otherwise animates it back to anchorView.
        if (selected) binding.ivExpandImage.zoomFromThumb(
            binding.constrainLayout,
            anchorView,
            data.imageUri
        )
        else binding.ivExpandImage.animateBackToThumb(anchorView)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailPhotoBinding =
        DetailPhotoBinding.inflate(inflater, container)

    override fun initListener() {
        super.initListener()
        // The index is ignored. The second argument, named path, is an ImageItem, and its imageUri
        // is returned at once.
        imageGalleryAdapter.onItemSelected = { index, path ->
            setOkResult(Intent().apply {
                getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, arrayListOf(path.imageUri)) }
            })
            activity?.finish()
        }
        binding.ivBack.setClickListener { goBack() }
        binding.ivNextProcess.setClickListener {
            // Unlike the other routes here, this returns the URIs of all items in items2, in
            // order.
            val paths = ArrayList(imageGalleryAdapter.items2.map { it.imageUri })
            setOkResult(Intent().apply {
                getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, paths) }
            })
            activity?.finish()
        }
    }
}
