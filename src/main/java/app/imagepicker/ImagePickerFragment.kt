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
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImagePickerViewModel
import gallery.ImageItem

class ImagePickerFragment : ImagePickerFragment2() {

    private val imagePickerViewModel: ImagePickerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, ImagePickerViewModel::class, null)
    }

    override val viewModel: BaseImageViewModel
        get() = imagePickerViewModel

    private var maxCount: Int = 15

    override fun getSelectMode(): Int {
        return maxCount
    }

    override fun getImageRecyclerView(): RecyclerView {
        return getBinding<PhotoDetailBinding>().rcvImageFromGallery
    }

    override fun getAlbumRecyclerView(): RecyclerView {
        return getBinding<PhotoDetailBinding>().secondList
    }

    override fun getTitleView(): AppCompatTextView {
        return getBinding<PhotoDetailBinding>().tvAlbumName
    }

    override fun getTipView(): AppCompatTextView {
        return getBinding<PhotoDetailBinding>().tvToolTips
    }

    override fun getConfirmView(): View {
        return getBinding<PhotoDetailBinding>().ivClearAllSelected
    }

    override fun getAddContainer(): FrameLayout {
        return getBinding<PhotoDetailBinding>().viewSelectedAlbum
    }

    override fun hasAlbumList(): Boolean = true

    /**
     * Selecting zooms the thumbnail into the expanded view; deselecting animates it back into the
     * same thumbnail view.
     */
    override fun onImageItemClicked(selected: Boolean, view: View, data: ImageItem) {
        if (selected) {
            getBinding<PhotoDetailBinding>().ivExpandImage.zoomFromThumb(
                container = getBinding<PhotoDetailBinding>().constrainLayout,
                thumbView = view,
                filePath = data.imageUri
            )
        } else {
            getBinding<PhotoDetailBinding>().ivExpandImage.animateBackToThumb(view)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return PhotoDetailBinding.inflate(inflater, container, false)
    }

    override fun setupListeners() {
        super.setupListeners()

        getBinding<PhotoDetailBinding>().ivBack.setClickListener {
            goBack()
        }

        // The label counts items selected earlier plus those picked now: with 2 earlier, 3 now and
        // a limit of 15, it shows 5 against 15. The done button is hidden until this screen has at
        // least one pick.
        onSelectChangeListener = { _, selectCount, _, _ ->
            val totalSelected = selectedSize + selectCount
            getBinding<PhotoDetailBinding>().tvCountImagesSelected.text =
                "$totalSelected ${getString(R.string.photos_on_cloud1)} $maxCount ${getString(R.string.photos_on_cloud2)}"
            getBinding<PhotoDetailBinding>().tvNextProcess.setVisibleOr(View.GONE, selectCount > 0)
            getBinding<PhotoDetailBinding>().tvNextProcess.text = "${getString(R.string.done)}($selectCount)"
            getBinding<PhotoDetailBinding>().tvCountImagesSelected.spanTextWithColor(
                totalSelected.toString(),
                ContextCompat.getColor(requireContext(), R.color.blue_textview2),
                true,
                StyleSpan(Typeface.BOLD),
                16
            )
        }
        getBinding<PhotoDetailBinding>().tvNextProcess.setClickListener {
            // Only selected items that carry an image path are returned
            val list = selectedAdapter
                ?.currentList
                ?.map { it?.model }
                ?.filter { it?.imageUri != null }
                ?.map { it?.imageUri ?: "" }
                .orEmpty()
            val intent = Intent().apply {
                // With no picker config or result key, the result is still OK but carries no list.
                getPickerConfig()?.getResultKey()?.let {
                    putStringArrayListExtra(it, ArrayList<String>(list))
                }
            }
            // The result is set before the activity finishes so the caller receives it.
            setOkResult(intent)
            activity?.finish()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Shows the earlier selection before any change fires the listener above.
        getBinding<PhotoDetailBinding>().tvCountImagesSelected.text =
            "${selectedSize} ${getString(R.string.photos_on_cloud1)} $maxCount ${getString(R.string.photos_on_cloud2)}"


        getBinding<PhotoDetailBinding>().tvCountImagesSelected.spanTextWithColor(
            "${selectedSize}",
            ContextCompat.getColor(requireContext(), R.color.blue_textview2),
            true,
            StyleSpan(Typeface.BOLD),
            16
        )

        val mLayoutParams = getBinding<PhotoDetailBinding>().secondList.layoutParams as ConstraintLayout.LayoutParams

        val itemWidth = getItemWidth()
        // The strip is one item tall plus 20dp: a 100px item at density 2 gives 140px.
        mLayoutParams.height = itemWidth +
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    MyApplication.appContext.resources.displayMetrics
                ).toInt()
        // Every item's size changes, so all items are rebound.
        selectedAdapter?.let {
            it.itemWidth = getItemWidth()
            it.notifyDataSetChanged()
        }

        // Assigning the params back makes the view lay out again with the new height.
        getBinding<PhotoDetailBinding>().secondList.layoutParams = mLayoutParams
    }

    override fun initViews() {
        // A configured maxImage of zero or less is ignored, so the limit stays at 15.
        maxCount = getPickerConfig()?.getPickOptions()?.maxImage?.takeIf { it > 0 } ?: maxCount

        // maxCount is set first, so getSelectMode already returns the configured limit while
        // super.initViews() runs.
        super.initViews()

        getImageGalleryAdapter().itemWidth = maxCount - selectedSize
    }
}
