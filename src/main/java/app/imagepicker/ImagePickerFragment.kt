/*
 * Runs an image-picker screen that plugs the PhotoDetailBinding views into the hooks of its
 * generic base fragment and returns the chosen image URIs to the calling activity. initViews must
 * read the configured cap before the base builds its views. initData sizes the second list from
 * itemWidth. A selection listener keeps the counter text and the Done button in step with the
 * selection. The Done button packs the URIs into a result intent and finishes the activity.
 */
package app.imagepicker

import ads.interstitial.ViewModelResolver
import android.content.Intent
import android.graphics.Typeface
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
import app.binding.PhotoDetailBinding
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import app.util3.TextSpanUtils.highlightText
import app.util3.TextSpanUtils.setVisibleOr
import unnamed.setClickListener
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import gallery.ImageItem

class ImagePickerFragment : ImagePickerFragment2<PhotoDetailBinding>() {

    /**
     * Resolved on first access under a lock and handed to the base through getViewModel.
     */
    private val imagePickerViewModel: ImagePickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, ImagePickerViewModel::class, null)
    }

    override fun getViewModel(): BaseImageViewModel = imagePickerViewModel

    /**
     * Default cap, replaced in initViews only when the picker info supplies a positive maxImage.
     */
    private var maxCount: Int = 15

    /**
     * The base receives the image cap through this hook, so it reflects whatever initViews has set
     * by the time it is called.
     */
    override fun getSelectMode(): Int {
        return maxCount
    }

    override fun getImageRecyclerView(): RecyclerView {
        return binding.rcvImageFromGallery
    }

    override fun getAlbumRecyclerView(): RecyclerView {
        return binding.secondList
    }

    override fun getTitleView(): AppCompatTextView {
        return binding.tvAlbumName
    }

    override fun getTipView(): AppCompatTextView {
        return binding.tvToolTips
    }

    override fun getConfirmView(): View {
        return binding.ivClearAllSelected
    }

    override fun getAddContainer(): FrameLayout {
        return binding.viewSelectedAlbum
    }

    override fun hasAlbumList(): Boolean = true

    /**
     * A selected item zooms its thumbnail into the expanded view inside constrainLayout; an
     * unselected one animates the expanded view back onto the thumbnail.
     */
    override fun onImageItemClicked(selected: Boolean, view: View, data: ImageItem) {
        if (selected) {
            binding.ivExpandImage.zoomFromThumb(
                container = binding.constrainLayout,
                thumbView = view,
                imageUri = data.imageUri
            )
        } else {
            binding.ivExpandImage.animateBackToThumb(view)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoDetailBinding {
        return PhotoDetailBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.setClickListener {
            goBack()
        }

        // Worked example: selectionMode 2 and selectCount 3 give "5 … 15 …" with "5" in bold blue
        // and "Done(3)". With selectCount 0 the button is set to GONE.
        selectionListener = { _, selectCount, _, _ ->
            val totalSelected = selectionMode + selectCount
            binding.tvCountImagesSelected.text =
                "$totalSelected ${getString(R.string.photos_on_cloud1)} $maxCount ${getString(R.string.photos_on_cloud2)}"
            binding.tvNextProcess.setVisibleOr(View.GONE, selectCount > 0)
            binding.tvNextProcess.text = "${getString(R.string.done)}($selectCount)"
            binding.tvCountImagesSelected.highlightText(
                totalSelected.toString(),
                ContextCompat.getColor(requireContext(), R.color.blue_textview2),
                true,
                StyleSpan(Typeface.BOLD)
            )
        }
        binding.tvNextProcess.setClickListener {
            // Only selected items that carry an image path are returned
            val list = selectedAdapter
                ?.items
                ?.map { it?.model }
                ?.filter { it?.imageUri != null }
                ?.map { it?.imageUri ?: "" }
                .orEmpty()
            // If there is no provider or no result key, the intent carries no extra but is still
            // returned as an OK result.
            val intent = Intent().apply {
                getResultKeyProvider()?.getResultKey()?.let {
                    putStringArrayListExtra(it, ArrayList<String>(list))
                }
            }
            setOkResult(intent)
            // The activity is finished right after the result is set, so the result reaches the
            // caller.
            activity?.finish()
        }
    }

    override fun initData() {
        super.initData()

        // Shows the starting count, selectionMode out of maxCount, before any listener update.
        binding.tvCountImagesSelected.text =
            "${selectionMode} ${getString(R.string.photos_on_cloud1)} $maxCount ${getString(R.string.photos_on_cloud2)}"


        binding.tvCountImagesSelected.highlightText(
            "${selectionMode}",
            ContextCompat.getColor(requireContext(), R.color.blue_textview2),
            true,
            StyleSpan(Typeface.BOLD)
        )

        val mLayoutParams = binding.secondList.layoutParams as ConstraintLayout.LayoutParams

        val itemWidth = this.itemWidth
        // The list height is the item width plus 20dp in pixels; for example itemWidth 300 at
        // density 3 gives 300 + 60 = 360.
        mLayoutParams.height = itemWidth +
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    MyApplication.appContext.resources.displayMetrics
                ).toInt()
        // The selected adapter gets the same width and is fully rebound, so existing items pick up
        // the new size.
        selectedAdapter?.let {
            it.itemWidth = itemWidth
            it.notifyDataSetChanged()
        }

        // Reassigning the params applies the new height.
        binding.secondList.layoutParams = mLayoutParams
    }

    override fun initViews() {
        // A zero, negative or missing maxImage keeps the current cap. This runs before
        // super.initViews, so the base sees the updated value.
        maxCount = getResultKeyProvider()?.getPickerInfo()?.maxImage?.takeIf { it > 0 } ?: maxCount

        super.initViews()

        // Remaining picks are the cap minus selectionMode; for example 15 − 5 leaves 10.
        imageGalleryAdapter.maxSelection = maxCount - selectionMode
    }
}
