/*
 * An image picker screen for filling a photo frame: the user picks gallery images, and the chosen
 * images go into a frame editor. The screen gives its inflated views to the base picker class
 * through the overridden getters. Each selection change updates a count label and the next button,
 * shows or hides the selected-images panel with a constraint transition, and reloads a read-only
 * collage preview. initViews reads the frame id and hands it to buildFrame. The next button later
 * reads the frame from framePreview, so it does nothing until that value holds data.
 */
package app.imagepicker

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.PhotoDetailListBinding
import app.framedrag.EmptyAction
import app.framedrag.EmptyCallback
import app.framedrag.FrameCollageView
import app.imagepicker2.buildFrame
import app.util3.ImageActivityLauncher
import app.util3.TextSpanUtils.highlightText
import app.util3.TextSpanUtils.isVisible
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import com.valdaza.minebex.ui.imagepicker.viewmodel.ImageDraraLioViewModel
import com.valdaza.minebex.widget.ImageViewDetailPhoto
import com.valdaza.minebex.widget.StatusBarSpacer
import gallery.ImageItem
import ads.interstitial.ViewModelResolver
import unnamed.setClickListener

class ImageDraraLioFragment : ImagePickerFragment2<PhotoDetailListBinding>() {
    /**
     * Resolved once, on first use, under a lock. The same instance reaches the base class through
     * getViewModel.
     */
    private val viewModel by lazy<ImageDraraLioViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, ImageDraraLioViewModel::class, null)
    }

    /**
     * Stays empty until initViews runs. It is also empty when there is no picker info or the info
     * has no frameId.
     */
    var frameId = ""
    var frameCount = 1

    override fun getViewModel(): BaseImageViewModel {
        return viewModel
    }

    override fun getImageRecyclerView(): RecyclerView = binding.rcvImageFromGallery
    override fun getAlbumRecyclerView(): RecyclerView = binding.rcvImageSelected
    override fun getTitleView(): AppCompatTextView = binding.tvAlbumName
    override fun getTipView(): AppCompatTextView = binding.tvToolTips
    override fun getConfirmView(): View = binding.ivClearAllSelected
    override fun getAddContainer(): FrameLayout = binding.viewSelectedAlbum
    override fun hasAlbumList() = true

    /**
     * When isZoomIn is true, the tapped thumbnail's image is enlarged into ivExpandImage over the
     * root layout. When it is false, the same image animates back into the thumbnail it came from.
     */
    override fun onImageItemClicked(isZoomIn: Boolean, thumbnail: View, targetModel: ImageItem) {
        if (isZoomIn) {
            binding.ivExpandImage.zoomFromThumb(
                binding.constrainLayout,
                thumbnail,
                targetModel.imageUri
            )
        } else {
            binding.ivExpandImage.animateBackToThumb(thumbnail)
        }
    }

    /**
     * Built on first access with requireContext(), so it can only be touched once the fragment is
     * attached. It is read-only: editing and the edit button are turned off, and it has a grey
     * background.
     */
    val previewView by lazy {
        FrameCollageView(requireContext()).apply {
            mEditable = false
            setShowButtonEdit(false)
            setBackgroundColor(Color.parseColor("#BCBCBC"))
        }
    }

    /**
     * Inflates without attaching to container. The binding's root is the inflated view itself,
     * cast to ConstraintLayout.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoDetailListBinding {
        val view = inflater.inflate(2131558619, container, false)
        // Required children are looked up in turn; the first missing id is reported
        var id = 2131361841
        run missing@{
            // Some children are only checked for presence and not kept; a missing one still fails
            // the whole binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            id = 2131361864
            val firstFrame = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            id = 2131361984
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            val constrainLayout = view as ConstraintLayout
            id = 2131362104
            val secondFrame = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            id = 2131362107
            val frameImageSelected =
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@missing
            id = 2131362203
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362224
            val ivClearAllSelected =
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362248
            val ivExpandImage =
                ViewBindings.findChildViewById<ImageViewDetailPhoto>(view, id) ?: return@missing
            id = 2131362283
            val ivNextProcess =
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362312
            val ivShowListSelected =
                ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@missing
            id = 2131362401
            ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) ?: return@missing
            id = 2131362645
            val rcvImageFromGallery =
                ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missing
            id = 2131362646
            val rcvImageSelected =
                ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@missing
            id = 2131362786
            ViewBindings.findChildViewById<StatusBarSpacer>(view, id) ?: return@missing
            id = 2131362877
            val tvAlbumName =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = 2131362897
            val tvCountImagesSelected =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = 2131362930
            val tvInformSelectImage =
                ViewBindings.findChildViewById<TextView>(view, id) ?: return@missing
            id = 2131363035
            val tvToolTips =
                ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@missing
            id = 2131363055
            val firstView = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = 2131363060
            val secondView = ViewBindings.findChildViewById<View>(view, id) ?: return@missing
            id = 2131363077
            val viewSelectedAlbum =
                ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@missing
            // The root view is passed twice, once as the binding root and once as the
            // constrainLayout field, so both refer to the same view.
            return PhotoDetailListBinding(
                constrainLayout, firstFrame, constrainLayout,
                secondFrame, frameImageSelected, ivBack, ivClearAllSelected, ivExpandImage,
                ivNextProcess, ivShowListSelected, rcvImageFromGallery, rcvImageSelected, tvAlbumName,
                tvCountImagesSelected, tvInformSelectImage, tvToolTips, firstView, secondView,
                viewSelectedAlbum
            )
        }
        // This is reached only when a lookup returned null. At that point id still holds the id
        // that failed, so the message names the missing view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        super.initListener()

        binding.ivBack.setClickListener { goBack() }
        binding.ivShowListSelected.setClickListener {
            // Passes the panel's own visibility. While the panel is shown, this toggles the list
            // inside it; while the panel is hidden, it just collapses the list.
            setSelectedPanelVisible(binding.frameImageSelected.isVisible())
        }

        // The label joins the selected_image string with the adapter's item count, then colours
        // that count red. The next button becomes INVISIBLE, which keeps its layout space, and the
        // hint becomes GONE, so only one of the two shows at a time.
        selectionListener = { _, count, _, allImage ->
            binding.tvCountImagesSelected.text =
                getString(R.string.selected_image) + " " + selectedAdapter?.countItems()
            binding.tvCountImagesSelected.highlightText(
                selectedAdapter?.countItems().toString(),
                ContextCompat.getColor(requireContext(), R.color.red)
            )
            binding.ivNextProcess.setVisibleOr(View.INVISIBLE, count > 0)
            binding.tvInformSelectImage.setVisibleOr(View.GONE, count <= 0)

            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constrainLayout)
            val transitionSet = TransitionSet().apply {
                // With sequential ordering, the bounds change finishes before the fade-in starts.
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(ChangeBounds())
                addTransition(Fade(Fade.IN))
            }
            TransitionManager.beginDelayedTransition(binding.constrainLayout, transitionSet)
            if (count > 0) {
                // The set is only changed when the panel is not already visible, so repeated
                // selections leave the cloned constraints as they are.
                if (binding.frameImageSelected.visibility != View.VISIBLE) {
                    constraintSet.setVisibility(binding.frameImageSelected.id, View.VISIBLE)
                }
            } else {
                // When nothing is selected, the list inside the panel is collapsed before the
                // panel itself is hidden.
                setSelectedPanelVisible(false)
                if (binding.frameImageSelected.visibility == View.VISIBLE) {
                    constraintSet.setVisibility(binding.frameImageSelected.id, View.GONE)
                }
            }
            if (count == 0 || count == 1) {
                // The cloned set is applied only when the count is 0 or 1. For example, going from
                // 0 to 1 shows the panel and going from 1 to 0 hides it, while going from 1 to 2
                // applies nothing.
                constraintSet.applyTo(binding.constrainLayout)
            }

            if (count <= 0) {
                setSelectedPanelVisible(false)
            }

            previewView.loadImages(
                allImage.map { it.imageUri },
                true,
                EmptyAction,
                EmptyCallback
            )

            binding.ivNextProcess.setVisibleOr(View.INVISIBLE, count >= 1)
        }
        binding.ivNextProcess.setClickListener {
            // Skips null adapter items and items without a model. It falls back to an empty list
            // when there is no adapter, which leads to the toast below.
            val list = selectedAdapter?.items?.toMutableList()?.mapNotNull { it?.model }?.map { it.imageUri }
                ?: ArrayList<String>()
            val filteredList = ArrayList(list)
            if (filteredList.isNotEmpty()) {
                // Takes the first part of the frame preview data. If buildFrame has not produced a
                // value yet, the click ends silently.
                val frameItem =
                    viewModel.framePreview.value?.data?.first ?: return@setClickListener
                ImageActivityLauncher.startFrameImageActivity(
                    this,
                    frameItem,
                    filteredList
                ) { resultCode, _ ->
                    if (resultCode == 120) {
                        goBack()
                    }
                }
            } else {
                // Shown when the selection holds no usable image URIs.
                showToast(R.string.pickerable_image_message)
            }
        }
    }

    /**
     * With true, this toggles rcvImageSelected inside the panel using a 300 ms transition and
     * turns the arrow from 0 to 180 degrees when opening, or from 180 to 0 when closing. With
     * false, it collapses the list at once, with no animation.
     */
    fun setSelectedPanelVisible(isVisible: Boolean) {
        if (isVisible) {
            val constraintSet = ConstraintSet()
            // The panel's current constraints are cloned, so the only change applied is the list's
            // visibility.
            constraintSet.clone(binding.frameImageSelected)

            val transitionSet = TransitionSet().apply {
                duration = 300
                ordering = TransitionSet.ORDERING_SEQUENTIAL
                addTransition(ChangeBounds())
                addTransition(Fade(Fade.IN))
            }
            TransitionManager.beginDelayedTransition(binding.frameImageSelected, transitionSet)

            if (binding.rcvImageSelected.visibility != View.VISIBLE) {
                val animator =
                    ObjectAnimator.ofFloat(binding.ivShowListSelected, "rotation", 0f, 180f).apply {
                        this.duration = 300
                    }
                constraintSet.setVisibility(binding.rcvImageSelected.id, View.VISIBLE)
                animator.start()
            } else {
                val animator =
                    ObjectAnimator.ofFloat(binding.ivShowListSelected, "rotation", 180f, 0f).apply {
                        this.duration = 300
                    }
                constraintSet.setVisibility(binding.rcvImageSelected.id, View.GONE)
                animator.start()
            }
            constraintSet.applyTo(binding.frameImageSelected)
        } else {
            if (binding.rcvImageSelected.visibility == View.VISIBLE) {
                // The arrow rotation is reset only when the list was open, which keeps the arrow
                // in step with the collapsed list.
                binding.ivShowListSelected.rotation = 0f
            }
            binding.rcvImageSelected.setVisibleOr(View.GONE, false)
        }
    }

    override fun initData() {
        super.initData()
        // The observer body is empty. The next-button handler reads framePreview.value directly
        // instead of reacting to changes.
        viewModel.framePreview.observe(this) { }
    }

    override fun initViews() {
        super.initViews()
        // Reads the frame id from the picker info, using an empty id when none is given, and
        // starts building the frame that the next button will need.
        frameId = getResultKeyProvider()?.getPickerInfo()?.frameId ?: ""
        viewModel.buildFrame(frameId)
    }
}
