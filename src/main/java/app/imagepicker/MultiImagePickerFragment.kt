/*
 * Gallery screen that turns a picked image into a single path and sends it to MirrorActivity after
 * an interstitial, even though multi-select is enabled. Picks from onNewImagesSelected,
 * onImagePathSelected and the adapter's onItemSelected all go through openProcess. isMirrorEnabled
 * stops openProcess from launching again once MirrorActivity has started, and onResume sets it
 * back. A 121 result code reaches showImageState through ActivityResultHandler. The next button
 * instead returns the URI of every adapter item as the OK result and finishes the host activity.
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
import app.util3.StoragePaths
import app.util3.postOnMainDelayed
import com.valdaza.minebex.ui.mirror.MirrorActivity
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import gallery.ImageItem
import unnamed.setClickListener

/**
 * Multi image picker fragment
 */
class MultiImagePickerFragment() : ImagePickerFragment2<DetailPhotoBinding>() {
    /**
     * Resolved on first access; SYNCHRONIZED makes concurrent first reads share one
     * initialisation.
     */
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

    fun resetSelection() {
        // After 200 ms on the main thread, deselects a copy of items2 rather than the live list.
        postOnMainDelayed(200L) { imageGalleryAdapter.deselectItems(ArrayList(imageGalleryAdapter.items2)) }
    }

    override fun onNewImagesSelected(newImageSelected: List<ImageItem>) {
        // Only the first picked image is used, and an empty list does nothing. A null imageUri
        // becomes an empty path, although openProcess prefers the item's URI anyway.
        newImageSelected.firstOrNull()?.run {
            val path = imageUri.orEmpty()
            openProcess(this, path)
        }
    }

    override fun onImagePathSelected(path: String) {
        openProcess(null, path)
    }

    /**
     * Gate for openProcess: it is cleared once MirrorActivity is launched and set true again in
     * onResume.
     */
    private var isMirrorEnabled = true

    // Shows the interstitial, then opens the picked image; waits a little longer when an ad was shown
    private fun openProcess(item: ImageItem?, path: String) {
        if (isMirrorEnabled) {
            // Nothing opens until the interstitial callback runs, whether or not an ad was shown.
            showInterstitial(this, "INTER_PICKER_MIRROR_NEXT") { adShown ->
                postOnMainDelayed(if (adShown) 500L else 0L) {
                    startProcessActivity(path, item)
                }
            }
        }
    }

    private fun startProcessActivity(path: String, item: ImageItem?) {
        val intent = Intent(getActivityContext(), MirrorActivity::class.java)
        // The item's URI wins; when the item or its URI is null, path is sent instead, so the list
        // always has exactly one entry.
        intent.putStringArrayListExtra(StoragePaths.extraImagesPathKey, arrayListOf(item?.imageUri ?: path))
        launchForResult(intent, 121, ActivityResultHandler(this), null)
        // Cleared after launching, so openProcess does nothing until onResume sets it back.
        isMirrorEnabled = false
    }

    override fun onImageItemClicked(selected: Boolean, anchorView: View, data: ImageItem) {
        // Selecting zooms the tapped thumbnail into ivExpandImage within constrainLayout.
        // Deselecting animates it back to anchorView.
        if (selected) binding.ivExpandImage.zoomFromThumb(binding.constrainLayout, anchorView, data.imageUri)
        else binding.ivExpandImage.animateBackToThumb(anchorView)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailPhotoBinding =
        DetailPhotoBinding.inflate(inflater, container)

    override fun initListener() {
        super.initListener()
        // A tap opens the image straight away, then resetSelection clears the selection 200 ms
        // later.
        imageGalleryAdapter.onItemSelected = { _, item ->
            openProcess(item, item.imageUri.orEmpty())
            resetSelection()
        }
        binding.ivBack.setClickListener { goBack() }
        binding.ivNextProcess.setClickListener {
            // Collects the URI of each item in items2, in order.
            val paths = ArrayList(imageGalleryAdapter.items2.map { it.imageUri })
            setOkResult(Intent().apply {
                // With no result key, the OK result is still set, but the Intent carries no paths.
                getResultKeyProvider()?.getResultKey()?.let { putStringArrayListExtra(it, paths) }
            })
            activity?.finish()
        }
    }

    override fun initViews() {
        super.initViews()
    }

    override fun onResume() {
        super.onResume()
        // Re-arms openProcess each time the fragment resumes.
        isMirrorEnabled = true
    }

    companion object {
        const val defaultIndex = 0
    }
}
