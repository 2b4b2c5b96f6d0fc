/*
 * Multi-image picker screen for building a collage that hands its binding's views and its view
 * model to the ImagePickerFragment2 base. It keeps a selection cap in maxCount and shows a
 * "selected / max" counter. initViews must set maxCount from picker info before the base setup and
 * the adapter limit use it. initListener then wires the counter, the back button and the next
 * button, which either goes through an interstitial into ClearSelectionCallback or shows a toast
 * naming the shortfall. ClearSelectionCallback also writes maxCount, the counter text and the
 * adapter limit from outside this class.
 */
package app.imagepicker

import app.binding.DetailPhotoBinding
import app.imagepicker2.InitTemplateCoroutine
import app.util3.TextSpanUtils.highlightText
import app.util3.launchIO
import app.util3.TextSpanUtils.setVisibleOr
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.setClickListener
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import com.valdaza.minebex.widget.ImageViewDetailPhoto
import gallery.ImageItem

class ImagePickerFragment3 : ImagePickerFragment2<DetailPhotoBinding>() {

    private val viewModel by viewModel<ImagePickerViewModel>()
    /**
     * Selection cap, replaced by a positive maxImage from picker info in initViews and reset to 15
     * by ClearSelectionCallback.
     */
    var maxCount: Int = 15

    override fun getViewModel(): BaseImageViewModel = viewModel

    override fun getSelectMode(): Int = maxCount

    override fun getImageRecyclerView() =  binding.rcvImageFromGallery

    override fun getAlbumRecyclerView() = binding.filterList

    override fun getTitleView() = binding.tvAlbumName

    override fun getTipView() = binding.tvToolTips

    override fun getConfirmView() = binding.ivClearAllSelected

    override fun getAddContainer() = binding.viewSelectedAlbum

    override fun hasAlbumList(): Boolean = true

    /**
     * Selecting zooms the tapped thumbnail into the full-size view, and deselecting animates it
     * back into that same thumbnail view.
     */
    override fun onImageItemClicked(selected: Boolean, view: View, data: ImageItem) {
        val detailPhotoBinding = binding
        if (selected) {
            ImageViewDetailPhoto.zoomFromThumb(detailPhotoBinding.ivExpandImage, detailPhotoBinding.constrainLayout, view, data.imageUri)
        } else {
            detailPhotoBinding.ivExpandImage.animateBackToThumb(view)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DetailPhotoBinding {
        return DetailPhotoBinding.inflate(inflater, container)
    }

    override fun initListener() {
        super.initListener()
        viewModel.resultLiveData.observe(this, LoadingStateObserver(this))
        launchIO { InitTemplateCoroutine(viewModel).run() }
        binding.ivBack.setClickListener {
            goBack()
        }
        // The total adds the base's selectionMode to the listener's count, so selectionMode 0 with
        // count 2 shows 2 of 15. The next button stays visible only while count is at least 1.
        selectionListener = { _, count, images, _ ->
            val total = selectionMode + count
            binding.tvCountImagesSelected.text = "${total} ${getString(R.string.img_selected)} ${maxCount} ${getString(R.string.title_image)}"
            binding.tvCountImagesSelected.highlightText(
                "$total",
                ContextCompat.getColor(requireContext(), R.color.text_tip_ebb335),
                true,
                StyleSpan(Typeface.BOLD)
            )
            binding.ivNextProcess.setVisibleOr(View.INVISIBLE, count >= 1)
        }
        val binding = binding
        binding.ivNextProcess.setClickListener {
            // Collects the URIs in the selected strip, dropping null items and null URIs.
            val existedSources = ArrayList(selectedAdapter?.items?.mapNotNull { it?.model?.imageUri }.orEmpty())
            // The required count is a positive maxCollageMaterial, else 1. With material 4 and 2
            // picked, the toast replaces "555" in its message with 2.
            val limit = getResultKeyProvider()?.getPickerInfo()?.maxCollageMaterial?.takeIf { it > 0 } ?: 1
            if (existedSources.size >= limit) {
                // With enough images, the interstitial runs first, and then ClearSelectionCallback
                // opens the collage screen with a copy of these URIs.
                showInterstitial(this, "INTER_PICKER_COLLAGE_NEXT", ClearSelectionCallback(this, existedSources))
            } else {
                val max = existedSources.size
                showToastMessage(getString(R.string.title_pick_photo_maximum_image_collage).replace("555", (limit - max).toString()))
            }
        }
    }

    override fun initData() {
        super.initData()
        val binding = binding
        // Counter before any selection change, so selectionMode 0 and maxCount 15 reads "0
        // <img_selected> 15 <title_image>".
        binding.tvCountImagesSelected.text = "${selectionMode} ${getString(R.string.img_selected)} ${maxCount} ${getString(R.string.title_image)}"
        binding.tvCountImagesSelected.highlightText(
            "$selectionMode",
            ContextCompat.getColor(requireContext(), R.color.text_tip_ebb335),
            true,
            StyleSpan(Typeface.BOLD)
        )
        // The album list height is one item width plus 20dp in pixels, so 300 px items at density
        // 3 give 300 + 60 = 360 px.
        val layoutParams = binding.filterList.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = itemWidth + TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f, requireContext().resources.displayMetrics
        ).toInt()
        // The selected adapter takes the same item width and redraws, so existing cells pick up
        // the new size.
        selectedAdapter?.apply {
            itemWidth = this@ImagePickerFragment3.itemWidth
            notifyDataSetChanged()
        }
        binding.filterList.layoutParams = layoutParams
    }

    override fun initViews() {
        // This must run before super.initViews so the base setup sees the picker-info cap; a
        // missing, zero or negative maxImage keeps the current value.
        maxCount = getResultKeyProvider()?.getPickerInfo()?.maxImage?.takeIf { it > 0 } ?: maxCount
        super.initViews()

        // The adapter limit is what remains after selectionMode, so 15 minus 0 allows 15 picks.
        imageGalleryAdapter.maxSelection = maxCount.minus(selectionMode)
    }

    companion object {
        private const val initialCount = 0
    }
}
