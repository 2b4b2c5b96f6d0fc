/*
 * Image picker screen built on ImagePickerFragment2. It hands the base class its views from
 * DetailPhotoBinding, its view model and a selection limit. initViews first replaces the default
 * limit of 15 with the picker info's maxImage, then runs the base setup, then caps the gallery
 * adapter. While the user selects, a listener rewrites the "count selected on limit" label and
 * switches the next button's visibility. Tapping next gathers the selected image URIs and launches
 * FreeStyleLauncher behind an interstitial; if nothing usable is selected, a toast is shown
 * instead.
 */
package app.imagepicker

import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.DetailPhotoBinding
import app.util3.TextSpanUtils.highlightText
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import unnamed.setClickListener
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import gallery.ImageItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImagePickerFragment5 : ImagePickerFragment2<DetailPhotoBinding>() {
    private val viewModel: ImagePickerViewModel by viewModel()
    /**
     * Defaults to 15 and is kept unless picker info supplies a positive maxImage; getSelectMode
     * reports this value.
     */
    var selectionLimit = 15

    override fun getViewModel(): BaseImageViewModel = viewModel

    override fun getSelectMode(): Int = selectionLimit

    override fun getImageRecyclerView(): RecyclerView = binding.rcvImageFromGallery

    override fun getAlbumRecyclerView(): RecyclerView = binding.filterList

    override fun getTitleView(): AppCompatTextView = binding.tvAlbumName

    override fun getTipView(): AppCompatTextView = binding.tvToolTips

    override fun getConfirmView(): View = binding.ivClearAllSelected

    override fun getAddContainer(): FrameLayout = binding.viewSelectedAlbum

    override fun hasAlbumList(): Boolean = true

    /**
     * When expand is true, the tapped thumbnail zooms into ivExpandImage inside constrainLayout;
     * when false, the expanded image animates back onto that thumbnail.
     */
    override fun onImageItemClicked(expand: Boolean, view: View, data: ImageItem) {
        if (expand) {
            binding.ivExpandImage.zoomFromThumb(binding.constrainLayout, view, data.imageUri)
        } else {
            binding.ivExpandImage.animateBackToThumb(view)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DetailPhotoBinding {
        return DetailPhotoBinding.inflate(inflater, container)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setClickListener {
            goBack()
        }
        // The shown count adds selectionMode to the adapter's count, e.g. 2 + 3 = 5, giving "5 …
        // 15 …" with the 5 coloured and bold. The next button's state depends on count >= 1, with
        // INVISIBLE as the other state.
        selectionListener = { _, selectedCount, _, _ ->
            val count = selectionMode + selectedCount
            binding.tvCountImagesSelected.text =
                "$count ${getString(R.string.selected_on)} $selectionLimit ${getString(R.string.images)}"
            binding.tvCountImagesSelected.highlightText(
                count.toString(),
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                true,
                StyleSpan(1))
            binding.ivNextProcess.setVisibleOr(View.INVISIBLE, count >= 1)
        }
        binding.ivNextProcess.setClickListener {
            // Skips null items and items without a URI; a missing adapter yields an empty list.
            val list = selectedAdapter?.items?.map { it?.model }
                ?.filter {
                    it?.imageUri != null
                }?.map { it?.imageUri ?: "" } ?: listOf()
            val list2 = ArrayList(list)
            list2.toString()
            // An empty selection shows a warning instead of navigating.
            if (list2.isNotEmpty()) {
                showInterstitial(this, "INTER_PICKER_FREESTYLE_NEXT", FreeStyleLauncher(this, list2))
            } else {
                showToast(R.string.empty_warning)
            }
        }
    }

    override fun initData() {
        super.initData()
        binding.run {
            // Sets the label before any selection callback, so it starts at selectionMode.
            tvCountImagesSelected.text =
                "$selectionMode ${getString(R.string.selected_on)} $selectionLimit ${getString(R.string.images)}"
            tvCountImagesSelected.highlightText(
                "$selectionMode",
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                true,
                StyleSpan(1))

            // Sets the album list height to itemWidth plus 20dp in pixels, e.g. 300 + 40 = 340 at
            // density 2.
            val params = filterList.layoutParams as ConstraintLayout.LayoutParams
            params.height = itemWidth + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                requireContext().resources.displayMetrics
            ).toInt()
            // The selected adapter gets the same item width and is fully redrawn because every
            // item's size may change.
            selectedAdapter?.also {
                it.itemWidth = itemWidth
                it.notifyDataSetChanged()
            }
            // Reassigning layoutParams applies the new height.
            filterList.layoutParams = params
        }
    }

    override fun initViews() {
        // Missing or non-positive maxImage keeps the current limit. This runs before
        // super.initViews, so getSelectMode returns the final limit from then on.
        selectionLimit = getResultKeyProvider()?.getPickerInfo()?.maxImage
            ?.takeIf {
                it > 0
            } ?: selectionLimit
        super.initViews()
        // Caps new picks at the limit minus selectionMode, e.g. 15 − 2 = 13.
        imageGalleryAdapter.maxSelection = selectionLimit - selectionMode
    }
}
