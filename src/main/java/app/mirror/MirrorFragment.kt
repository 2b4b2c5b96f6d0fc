/*
 * Mirror-photo editing screen that supplies its own layout views to a shared image-editing base
 * class by overriding its view accessors, and drives a MirrorView through filters, templates,
 * drawing mode and export. initData reads the picked image paths from the launching intent and
 * applies a transparent color background. initListener loads a banner ad; once the ad reports its
 * size, the screen waits for the pinned image frame to finish layout, then wires the controller
 * callbacks for filters, templates and drawing. onEditorSetup collects the mirror pieces, stickers
 * and brush drawing and hands them to the view model's export with a timestamp id.
 */
package app.mirror

import ads.AdBanner
import ads.AdController
import ads.fragment.BaseEditImageFragment
import ads.interstitial.ViewModelResolver
import app.background3.ColorPalettes
import app.binding.CollageEditorBinding3
import app.filter.FilterSample
import app.mirror.tabs.TemplateTabView
import app.mirror2.InvalidateAndRedraw
import app.mirror2.MirrorPieces as MirrorInfo
import app.mirror2.MirrorInvalidator
import app.mirror2.MirrorSession
import app.mirror2.MirrorView
import app.mirror2.RequestProgressRedraw
import app.mirror2.RequestProgressUpdate
import app.rating.ClickDispatcher
import unnamed.ViewUtils
import app.util3.StoragePaths
import app.util3.launchIO
import app.util3.launchMain
import app.util3.setVisibleOr
import minebex.editor.CollageEditorView
import com.airbnb.lottie.LottieAnimationView
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.mirror.MirrorViewModel
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.valdaza.minebex.widget.StatusBarSpacer
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditMirror
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlin.math.min

class MirrorFragment : BaseEditImageFragment<CollageEditorBinding3>() {

    /**
     * Every handler reaches this view through a safe call, so until it is assigned, the filter,
     * template and export paths do nothing.
     */
    var mirrorView: MirrorView? = null

    var pendingHeight = 0
    /**
     * Size reported by the banner ad's load callback; the action-bar handler converts its height
     * to pixels and subtracts it, treating null as zero.
     */
    private var imageSize: Size? = null

    /**
     * Resolved on first use and then reused; the same instance is also returned as the base
     * class's viewModel, so both work on one saver model.
     */
    private val mirrorViewModel: MirrorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, MirrorViewModel::class, null)
    }

    /** The base screen's drawing view and its bar height, under the names this screen reads. */
    private val brushView get() = drawView
    private val containerHeight get() = dimensionValue

    override fun initData() {
        super.initData()
        // A missing extra becomes an empty list, so the lookup below finds nothing instead of
        // failing.
        imagePaths = requireActivity().intent.getStringArrayListExtra(StoragePaths.extraImagesPathKey)
            ?: arrayListOf()
        // Marks the session as mirrored only when the first path ends in ".png", ignoring case,
        // e.g. "a.PNG" gives true; with no paths the flag keeps its prior value.
        imagePaths?.getOrNull(0)?.let { mirrorViewModel.isMirrored = it.lowercase().endsWith(".png") }

        // Starts with the color background category and a transparent color, applied at once so
        // the canvas reflects it before any edit.
        editState.background.categoryBgId = "ID_COLOR"
        editState.background.backgroundColor = ColorPalettes.transparentModel()
        applyBackground(editState.background)
    }

    override fun onImagePicked(imagePath: Uri, position: Int) {}
    override fun onOptionChanged(position: Int) {}

    override fun onEditorSetup() {
        launchIO {
            mirrorView?.let { view ->
                val model = mirrorViewModel
                // The export size is the mirror view's current on-screen size, and the scale comes
                // from the quality setting.
                val size = Size(view.width, view.height)
                val scale = PremiumSettings.getQuality().toFloat()
                val mirrorInfo = MirrorInfo(
                    mirrorPieces = view.mirrorPieces,
                    bitmap = view.mirrorBorderBitmap,
                    imagePath = view.imagePath ?: "",
                    info = view.filter
                )
                val stickers = binding.stickerViewParent.stickers
                // The brush bitmap is captured here, before the export call, and passed alongside
                // the brush view itself.
                val brushBitmap = brushView.getBitmap()
                // One timestamp serves as the view model's mirror id and as the id of this export,
                // so the two can be matched.
                val saveTime = System.currentTimeMillis()
                model.mirrorId = saveTime
                model.mirrorState.exportBitmap(
                    saveTime,
                    model.isMirrored,
                    size,
                    scale,
                    editState,
                    stickers,
                    brushView,
                    mirrorInfo,
                    MirrorProgressHandler(model),
                    brushBitmap
                )
            }
        }
    }

    override val title: String
        get() = "INTER_MIRROR_SAVE"

    override fun switchOption(position: Int) {}
    /**
     * Always returns null.
     */
    fun getSelectedTags(): List<String>? = null
    override val adView: FrameAds
        get() = binding.adConstrain
    override val backgroundView: ImageBackground
        get() = binding.ivBackgroundFrame

    override val overlayContainer: FrameLayout
        get() = binding.bushFrame
    override val viewModel: ImageSaverViewModel
        get() = mirrorViewModel

    override val collageLayout: ParentCollageLayout
        get() = binding.frameImages

    override val colorPickerView: SelectColorView?
        get() = binding.colorPicker
    override val stickerView: StickerView
        get() = binding.stickerViewParent

    override val editorView: CollageEditorView
        get() = binding.viewController

    override val confirmView: View
        get() = binding.tvNextProcess

    override val shareView: ShareView
        get() = binding.shareView
    override val touchHandleView: ViewHandleTouch
        get() = binding.viewHandleTouch

    // Binds the layout by hand and reports the first required view that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CollageEditorBinding3 {
        val view = inflater.inflate(2131558685, container, false)
        // Each expected id is stored before its lookup, so a failed lookup breaks out of the
        // do-while(false) block and the throw below names that exact id. Views that are looked up
        // but not kept must still be present.
        var missingId = 2131361841
        do {
            val containerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = 2131361864
            val adConstrain = ViewBindings.findChildViewById<FrameAds>(view, missingId) ?: break
            missingId = 2131361897
            ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: break
            missingId = 2131361945
            val bushFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
            // The inflated root must itself be a ConstraintLayout; it fills both root slots of the
            // binding.
            val rootLayout = view as ConstraintLayout
            missingId = 2131362103
            val canvasLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: break
            missingId = 2131362108
            val frameImages = ViewBindings.findChildViewById<ParentCollageLayout>(view, missingId) ?: break
            missingId = 2131362116
            val framePinImages = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = 2131362120
            ViewBindings.findChildViewById<FrameStickerView>(view, missingId) ?: break
            missingId = 2131362172
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131362203
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: break
            missingId = 2131362205
            val ivBackgroundFrame = ViewBindings.findChildViewById<ImageBackground>(view, missingId) ?: break
            missingId = 2131362341
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: break
            missingId = 2131362738
            val shareView = ViewBindings.findChildViewById<ShareView>(view, missingId) ?: break
            missingId = 2131362786
            ViewBindings.findChildViewById<StatusBarSpacer>(view, missingId) ?: break
            missingId = 2131362789
            val stickerViewParent = ViewBindings.findChildViewById<StickerView>(view, missingId) ?: break
            missingId = 2131362944
            val tvNextProcess = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = 2131363067
            val colorPicker = ViewBindings.findChildViewById<SelectColorView>(view, missingId) ?: break
            missingId = 2131363068
            val viewController = ViewBindings.findChildViewById<ViewControllerEditMirror>(view, missingId) ?: break
            missingId = 2131363070
            val viewHandleTouch = ViewBindings.findChildViewById<ViewHandleTouch>(view, missingId) ?: break
            missingId = 2131363072
            val spacer = ViewBindings.findChildViewById<View>(view, missingId) ?: break
            missingId = 2131363074
            val viewLoading = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: break
            return CollageEditorBinding3(
                rootLayout, containerLayout, adConstrain, bushFrame,
                rootLayout, canvasLayout, frameImages, framePinImages,
                divider, ivBackgroundFrame, shareView, stickerViewParent, tvNextProcess,
                colorPicker, viewController, viewHandleTouch, spacer, viewLoading
            )
        } while (false)
        // Reached only through a break, i.e. when some required child is absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The filter is always applied to the original bitmap rather than the current content, so
     * choosing filters one after another does not stack them. Every mirror piece gets the same
     * filtered bitmap before the view redraws. If there is no original bitmap, only the progress
     * redraw request is posted.
     */
    override fun showOptionPanel(position: Int, filter: FilterSample) {
        mirrorView?.also { view ->
            launchMain(RequestProgressRedraw(view))
            view.originalBitmap?.let {
                view.mirrorBitmapContent = view.filterProcessor.applyFilter(it, filter)
                view.pieces.forEach { piece ->
                    piece.setBitmap(view.mirrorBitmapContent!!, true)
                }
                view.invalidate()
                launchMain(InvalidateAndRedraw(view, true))
            }
        }
    }

    /**
     * Uses the same original bitmap as its base, but passes it to MirrorInvalidator instead of
     * updating the pieces here.
     */
    override fun showSubPanel(position: Int, filter: FilterSample) {
        mirrorView?.also { view ->
            launchMain(RequestProgressUpdate(view))
            view.originalBitmap?.let {
                view.mirrorBitmapContent = view.filterProcessor.applySubFilter(it, filter)
                launchMain(MirrorInvalidator(view, it, true))
            }
        }
    }

    override fun setPanelVisibility(visibility: Int) {

    }

    override fun initListener() {
        binding.shareView.setTarget(7)
        binding.divider.setOnClickListener(ClickDispatcher(this, 6))
        var ad: AdBanner? = if ("admob" == "admob") AdController(getString(R.string.mirror_inter)) else null
        ad?.apply {
            // Ads are enabled only for users who are not premium.
            enabled = !PremiumSettings.isPremium()
            // Mirror sizing waits on this callback: the ad's size is stored first, then
            // MirrorSizeListener is registered to run once the pinned image frame is laid out.
            load(0, context = requireContext(), frameAds = binding.adConstrain) {
                imageSize = it
                ViewUtils.onLayoutReady(binding.framePinImages, MirrorSizeListener(this@MirrorFragment), true)
            }
        }
        binding.viewController.apply {
            // Re-renders the filter list from the mirror's current image path, bitmap and filter
            // state.
            onRequestAllFilter = {
                val filter = mirrorView?.filter
                binding.viewController.applyFilterBitmap(
                    mirrorView?.imagePath,
                    mirrorView?.mirrorBitmap,
                    filter?.currentFilter,
                    filter?.adjustment,
                    false
                )
            }
            // Removes any open controller panels before showing the combined filter and adjust
            // panel.
            onRequestAdjust = {
                val filter = mirrorView?.filter
                binding.viewController.run {
                    removeAllViewController()
                    showFilterAndAdjust(
                        mirrorView?.imagePath,
                        mirrorView?.mirrorBitmap,
                        -1,
                        filter?.currentFilter,
                        filter?.adjustment,
                        true,
                        true,
                        false
                    )
                }
            }
            // Drawing mode shrinks the pinned frame so it fits above the bottom bar: scale =
            // (screen height - bar height) / frame height, capped at 1. E.g. a 2000 px screen, a
            // 400 px bar and an 1800 px frame give 1600/1800 ≈ 0.89, while a 1200 px frame gives
            // 1.33, which is capped to 1. Leaving drawing mode restores the full scale. The brush
            // view is raised above other views only when drawing starts; its editable flag follows
            // the mode, and the bottom layout is shown again when drawing ends.
            onEnableDrawing = {
                val h = binding.frameImages.height
                val nh = (requireContext().resources.displayMetrics.run {
                    heightPixels
                } - containerHeight) / h
                if (it) {
                    binding.framePinImages.scaleX = min(1f, nh)
                    binding.framePinImages.scaleY = min(1f, nh)
                } else {
                    binding.framePinImages.scaleX = 1f
                    binding.framePinImages.scaleY = 1f
                }
                if (it) {
                    brushView.bringToFront()
                }
                brushView.isEditable = it
                animateBottomLayout(!it, containerHeight.toInt())
            }
            // The bar counts as hidden when its height is at most the spacer height. When it is
            // visible, the canvas is scaled by (screen height - bar height - ad height in px) /
            // canvas height, capped at 1. E.g. 2000 - 500 - 50 dp × 3 density (150 px) = 1350, and
            // 1350 over a 1500 px canvas gives 0.9. A hidden bar animates the scale back to 1.
            onRequestHideActionBar = { animate, height, view ->
                val hide = height <= this@MirrorFragment.resources.getDimensionPixelSize(R.dimen.spacer_height)
                animateBottomLayout(hide, height)
                val bottomBarHeight = binding.canvasLayout.height
                val h1 = requireContext().resources.displayMetrics.run {
                    heightPixels -  height
                }.toFloat()
                val nh = (h1 - (imageSize?.let {
                    (it.height * MyApplication.appContext.resources.displayMetrics.density)
                } ?: 0f)
                        ) / bottomBarHeight
                if (!hide) {
                    binding.canvasLayout.animate().scaleX(min(1f, nh))
                        .scaleY(min(1f, nh))
                } else {
                    binding.canvasLayout.animate().scaleX(1f)
                        .scaleY(1f)
                }
            }
            // previousLayout keeps the layout that was active before a template was chosen, so a
            // cancel can restore it.
            onChangeMirrorTemplate = object : TemplateTabView.TemplateChangeListener {
                override fun onStart() {
                    // Clearing it at the start means a cancel with no selection restores nothing.
                    mirrorView?.previousLayout = null
                }

                // A null layout is ignored. Otherwise, the current layout is saved for cancel, the
                // loading overlay is shown, and the new template's bitmap is loaded with
                // LoadMirrorBitmap.
                override fun onSelected(layout: MirrorSession?) {
                    layout?.also {
                        mirrorView?.previousLayout = mirrorView?.layout
                        binding.viewLoading.setVisibleOr(View.GONE, true)
                        launchIO(LoadMirrorBitmap(this@MirrorFragment, it, null))
                    }
                }

                // Restores the saved layout, rebuilds the mirror with it, and clears the saved
                // value, so a second cancel does nothing.
                override fun onCancel() {
                    mirrorView?.apply {
                        previousLayout?.let {
                            layout = it
                            previousLayout = null
                            setupMirrorLayout(it)
                        }
                    }
                }
            }
        }

    }

    // Shows or hides the top bar and re-anchors the pinned image frame below it or to the parent top.
    private fun animateBottomLayout(show: Boolean, bottomMargin: Int) {
        // Starts from the toolbar's current constraints, so only the visibility and top anchor set
        // below change.
        val set = ConstraintSet().also {
            it.clone(binding.toolbar)
        }
        // Bounds change first and the fade runs after it, because the set is ordered sequentially.
        val transition = TransitionSet().also {
            it.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            it.addTransition(ChangeBounds())
            it.addTransition(
                Fade(
                    Fade.IN
                )
            )
        }
        // Has to be called before applyTo so that the constraint change below is animated instead
        // of applied instantly.
        TransitionManager.beginDelayedTransition(
            binding.toolbar,
            transition
        )
        set.setVisibility(
            binding.container.id,
            if (show) View.VISIBLE else View.GONE
        )
        set.setVisibility(
            binding.spacer.id,
            if (show) View.VISIBLE else View.GONE
        )
        // The old top constraint is cleared first so the frame never ends up with two top anchors.
        set.clear(binding.framePinImages.id, ConstraintSet.TOP)
        if (show) {
            set.connect(
                binding.framePinImages.id,
                ConstraintSet.TOP,
                binding.spacer.id,
                ConstraintSet.BOTTOM
            )
            // When the bar is shown, the frame sits under the spacer with a fixed spacer-height
            // bottom margin; when hidden, it uses the caller's margin (the bar height from either
            // handler).
            set.setMargin(
                binding.framePinImages.id,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(R.dimen.spacer_height)
            )
        } else {
            set.connect(
                binding.framePinImages.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.setMargin(
                binding.framePinImages.id,
                ConstraintSet.BOTTOM,
                bottomMargin
            )
        }
        // Commits visibility, anchor and margin changes together, inside the transition started
        // above.
        set.applyTo(binding.toolbar)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
