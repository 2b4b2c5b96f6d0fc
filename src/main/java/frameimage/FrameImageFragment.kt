/*
 * Runs a photo-frame editor. It reads a FrameItem from the activity intent, fits that frame into
 * the pin area and decodes the frame artwork. It then builds a FrameCollageView whose slots hold
 * the user's images. Callbacks wired in initListener (editor controller, image picker, multi-touch
 * handler) drive the collage. layoutFrame and applyFrame rebuild it whenever the frame changes.
 * The methods share mutable layout state in a fixed order: frameWidth/frameHeight and
 * pinWidth/pinHeight feed layoutFrame, which derives frameWidthPx/frameHeightPx, and
 * adjustForKeyboard, adjustBottomLayout and applyFrame then read those. ConstraintSets on
 * frameContainer and framePinImages are rewritten as the picker opens and closes and as the
 * keyboard height changes.
 */
package frameimage

import admob.AdController
import ads.interstitial.AdHost
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import app.background3.BackgroundInfo
import ads.fragment.BaseActivity
import ads.fragment.BaseEditImageFragment
import app.framedrag.FrameCollageView
import app.framedrag.ImageFrameView
import app.gesture.MultiTouchDetector.MultiTouchListener
import com.airbnb.lottie.LottieAnimationView
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.module.stickermodule.ParentStickerLayout
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.frameimage.FrameImageViewModel
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.valdaza.minebex.widget.StatusBarSpacer
import com.valdaza.minebex.widget.ViewPickImageTutorial
import com.valdaza.minebex.widget.ViewTouch
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditFrame
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import app.collage2.CollageToolbar
import app.binding.FrameEditorBinding
import unnamed.setClickListener
import app.filter.FilterSample
import app.frame4.FrameItem
import app.callback.FrameCategoriesFragment
import app.callback.ResultCallback
import app.gesture.MultiTouchDetector
import helper.getSystemBarsDp
import ads.interstitial.ViewModelResolver.resolveViewModel
import app.image.BitmapUtils
import kotlin.math.min
import kotlin.math.roundToInt
import app.editor.model.ScanResult as BitmapInfo
import app.editor.model.StorageSource
import utils.getScreenWidth
import app.util3.hideKeyboard
import app.util3.StoragePaths2
import app.util3.launchIO
import app.util3.postOnMainDelayed
import app.util3.TextSpanUtils.setVisibleOr
import app.brush.bitmap
import app.brush.setEditable

/**
 * Acting as a ResultCallback, it takes a chosen FrameItem through onResponse and lays the collage
 * out again for it. The base editor fragment pulls its views through the overridden properties
 * below.
 */
class FrameImageFragment : BaseEditImageFragment<FrameEditorBinding>(),
    ResultCallback {

    /**
     * Created on first use, so it exists only once applyFrame or onDestroy touches it; onDestroy
     * disposes it so the cached frame bitmap is recycled with the fragment.
     */
    val backgroundHolder: BackgroundHolder by lazy { BackgroundHolder() }

    /**
     * Assigned in initViews from the intent extra and replaced by onResponse and
     * onChangeFrameOfFrame; reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFrameItem: FrameItem
    /**
     * Stays null until the first applyFrame creates it; later calls reuse the same instance and
     * only detach and reattach it, so its callbacks are reassigned each time.
     */
    var frameCollageView: FrameCollageView? = null
    /**
     * Fallback frame size used when the FrameItem has no extension size; only the width-to-height
     * ratio matters, because layoutFrame scales it to pixels.
     */
    val defaultFrameWidth = 400F
    val defaultFrameHeight = 600F
    /**
     * Frame size in the frame's own units, kept in sync with mFrameItem by initViews and
     * onResponse before layoutFrame reads it.
     */
    var frameWidth = 400F
    var frameHeight = 600F

    /**
     * Read by adjustForKeyboard as a height in dp and multiplied by display density; while null it
     * counts as zero height.
     */
    var collageSize: Size? = null

    /** The area the frame is fitted into, and the frame's size in it, in pixels. */
    var pinWidth = 0
    /**
     * Both pin values default to 0, and layoutFrame would then compute a ratio of 0 and size the
     * frame to 0x0.
     */
    var pinHeight = 0
    /**
     * Derived by layoutFrame. frameHeightPx is the height that adjustForKeyboard and
     * adjustBottomLayout use to place the frame relative to the keyboard.
     */
    var frameWidthPx = 0
    var frameHeightPx = 0

    /** The image picker's height where it rests: its peek or its expanded height. */
    var pickerOffset = 0

    /**
     * Resolved once under a synchronized lazy, so every caller shares one view model instance; the
     * base class also reaches it through viewModel.
     */
    val frameViewModel: FrameImageViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resolveViewModel(this, null, FrameImageViewModel::class, null)
    }
    /**
     * The key the base fragment reads as this screen's title.
     */
    override val title: String get() = "INTER_FRAME_SAVE"

    /**
     * Scales and shifts frameCapture so the frame fits above the keyboard, then hands off to
     * adjustBottomLayout. The keyboard counts as hidden when imeHeight is at or below a dimension
     * resource. Example: display height 2400, imeHeight 900, no collageSize, frameHeightPx 1800
     * gives remaining 1500, scale 1500/1800 ≈ 0.83 and translationY (1500 − 1800)/2 = −150. With
     * frameHeightPx 0 and positive remaining space, the division yields infinity, so scale is 1.
     */
    fun adjustForKeyboard(imeHeight: Int) {
        val isKeyboardHidden = imeHeight <= resources.getDimensionPixelSize(2131166542)
        val frameHeightPixels = frameHeightPx
        val deviceHeight = requireContext().resources.displayMetrics.heightPixels
        val availableHeight = (deviceHeight - imeHeight).toFloat()
        val collageHeight = collageSize?.let {
            it.height * MyApplication.instance.resources.displayMetrics.density
        } ?: 0F
        val remainingSpace = availableHeight - collageHeight
        val scale =
            min(
                1F,
                (remainingSpace / frameHeightPixels)
            )
        // Full size: the bottom of frameCapture is anchored back to its parent so the frame
        // returns to its resting position.
        if (isKeyboardHidden || scale >= 1F) {
            binding.frameCapture.animate().scaleX(1F).scaleY(1F)
                .translationY(0F)

            val constrainSet = ConstraintSet()
            constrainSet.clone(binding.framePinImages)
            constrainSet.connect(binding.frameCapture.id, BOTTOM, PARENT_ID, BOTTOM)
            constrainSet.applyTo(binding.framePinImages)
        } else {
            binding.frameCapture.animate().scaleX(scale).scaleY(scale)
                .translationY((remainingSpace - frameHeightPixels) / 2F)
            val constrainSet = ConstraintSet()
            constrainSet.clone(binding.framePinImages)
            constrainSet.clear(binding.frameCapture.id, BOTTOM)
            constrainSet.applyTo(binding.framePinImages)
        }
        // The action bar and top anchors follow the same hidden or shown keyboard decision.
        adjustBottomLayout(imeHeight, isKeyboardHidden)
    }

    /**
     * Closes one open layer per call, checked in the order tutorial, image picker, frame list.
     * Returns true only when none of them was visible, so the caller gets false whenever something
     * was just closed.
     */
    override fun canInteract(): Boolean {
        if (binding.tutorial.visibility == VISIBLE) {
            binding.tutorial.setVisibleOr(GONE, false)
        } else if (binding.frameImagePicker.visibility == VISIBLE) {
            binding.frameImagePicker.setVisibleOr(GONE, false)
            val picker = binding.imagePicker
            // Closing the picker also runs its onClose hook, ends picking mode and drops any
            // pending selection, so a half-made choice is not applied later.
            picker.onClose?.invoke()
            picker.isPickingImage = false
            picker.imageSelector.pending = null
        } else if (binding.layoutPickFrame.visibility == VISIBLE) {
            onCancel2()
        } else {
            return true
        }
        return false
    }

    /**
     * These overrides hand the base editor the concrete views from the binding; each is read from
     * binding on every access, not cached.
     */
    override val adView get() = binding.adConstrain
    override val backgroundView get() = binding.ivBackgroundFrame
    override val overlayContainer get() = binding.bushFrame
    override val frameStickerView get() = binding.frameStickerView
    override val viewModel: ImageSaverViewModel get() = frameViewModel
    override val collageLayout get() = binding.frameImages
    override val colorPickerView get() = binding.viewColorPicker
    override val stickerView get() = binding.stickerViewParent
    override val editorView get() = binding.viewController
    override val confirmView: View get() = binding.tvNextProcess
    override val shareView get() = binding.shareView
    override val touchHandleView get() = binding.viewHandleTouch

    /**
     * Inflates the layout and looks up each required child by id in turn. missingId is updated
     * before every lookup, so when one returns null the run block exits early and the exception
     * names the id that failed. Lookups whose result is discarded only check that the view is
     * present.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FrameEditorBinding {
        val view = inflater.inflate(2131558618, parent, false)
        var missingId = 2131361841
        run {
            val actionBar = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131361864
            val adConstrain = ViewBindings.findChildViewById<FrameAds>(view, missingId) ?: return@run
            missingId = 2131361897
            ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
            missingId = 2131361945
            val bushFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            val root = view as ConstraintLayout
            missingId = 2131362103
            val frameCapture = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run
            missingId = 2131362106
            val frameImagePicker = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131362108
            val frameImages = ViewBindings.findChildViewById<ParentCollageLayout>(view, missingId) ?: return@run
            missingId = 2131362116
            val framePinImages = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362120
            val frameStickerView = ViewBindings.findChildViewById<FrameStickerView>(view, missingId) ?: return@run
            missingId = 2131362172
            ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131362203
            val ivBack = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131362205
            val ivBackgroundFrame = ViewBindings.findChildViewById<ImageBackground>(view, missingId) ?: return@run
            missingId = 2131362220
            val ivChangeFrame = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId) ?: return@run
            missingId = 2131362355
            val layoutPickFrame = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131362738
            val shareView = ViewBindings.findChildViewById<ShareView>(view, missingId) ?: return@run
            missingId = 2131362786
            ViewBindings.findChildViewById<StatusBarSpacer>(view, missingId) ?: return@run
            missingId = 2131362788
            ViewBindings.findChildViewById<ParentStickerLayout>(view, missingId) ?: return@run
            missingId = 2131362789
            val stickerViewParent = ViewBindings.findChildViewById<StickerView>(view, missingId) ?: return@run
            missingId = 2131362860
            val tutorial = ViewBindings.findChildViewById<ViewPickImageTutorial>(view, missingId) ?: return@run
            missingId = 2131362944
            val tvNextProcess = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363030
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131363067
            val viewColorPicker = ViewBindings.findChildViewById<SelectColorView>(view, missingId) ?: return@run
            missingId = 2131363068
            val viewController = ViewBindings.findChildViewById<ViewControllerEditFrame>(view, missingId) ?: return@run
            missingId = 2131363070
            val viewHandleTouch = ViewBindings.findChildViewById<ViewHandleTouch>(view, missingId) ?: return@run
            missingId = 2131363071
            val imagePicker = ViewBindings.findChildViewById<ViewImagePicker>(view, missingId) ?: return@run
            missingId = 2131363072
            val viewLine = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = 2131363074
            val viewLoading = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131363080
            val touchView = ViewBindings.findChildViewById<ViewTouch>(view, missingId) ?: return@run
            missingId = 2131363081
            val viewTouchScrollImagePicker = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // Reached only when every lookup succeeded, so each binding field is non-null.
            return FrameEditorBinding(
                root, actionBar, adConstrain, bushFrame,
                root, frameCapture, frameImagePicker, frameImages,
                framePinImages, frameStickerView, ivBack, ivBackgroundFrame,
                ivChangeFrame, layoutPickFrame, shareView, stickerViewParent, tutorial,
                tvNextProcess, viewColorPicker, viewController, viewHandleTouch, imagePicker,
                viewLine, viewLoading, touchView, viewTouchScrollImagePicker
            )
        }
        // Only reached through an early return@run; missingId then holds the id of the lookup that
        // failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * An idControl of -1 applies the adjustment to all frames, with progress shown and dismissed
     * through the two lambdas. Any other value targets one frame: it is looked up on the calling
     * thread, then applyAdjust runs in an IO coroutine. An unknown id gives a null frame and
     * nothing happens.
     */
    override fun showOptionPanel(idControl: Int, filterType: FilterSample) {
        if (idControl == -1) {
            frameCollageView?.let { collage ->
                collage.setFilterToAllItems(
                    { requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) },
                    { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) },
                    filterType
                )
            }
        } else {
            val frame = frameCollageView?.findFrameById(idControl)
            launchIO {
                frame?.applyAdjust(filterType)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Back hides the soft keyboard before finishing the host activity.
        binding.ivBack.setClickListener {
            activity?.apply {
                hideKeyboard()
                finish()
            }
        }

        val controller = binding.viewController

        // Turning drawing on raises the draw view above the collage and makes it editable. The
        // bottom layout then gets hideKB = !it, so drawing mode uses the same layout as a visible
        // keyboard.
        controller.onEnableDrawing = {
            if (it) drawView.bringToFront()
            drawView.setEditable(it)
            adjustBottomLayout(dimensionValue.toInt(), !it)
        }

        controller.onChangeBackground = { applyBackground(it) }
        binding.ivChangeFrame.setClickListener {
            animatePicker(true)
        }
        // Seeds the filter panel from the first frame that has an image ready, using its current
        // GPU filter and adjustment values. With more than one slot no image path is passed
        // (null); with a single slot the frame's own path is passed. If no frame is ready, a toast
        // is shown instead.
        controller.onRequestAllFilter = {
            val frame = frameCollageView?.firstFrameImageReady
            if (frame != null) {
                val configItem = editState.frameItem
                if (configItem != null && configItem.numberFrame > 1) {
                    val filter = frame.getGPUManager().currentFilter
                    val values = frame.getGPUManager().adjustment
                    binding.viewController.applyFilterBitmap(
                        null,
                        frame.bitmapContent,
                        filter,
                        values,
                        false
                    )
                } else {
                    val filter = frame.getGPUManager().currentFilter
                    val values = frame.getGPUManager().adjustment
                    binding.viewController.applyFilterBitmap(
                        frame.imagePath,
                        frame.bitmapContent,
                        filter,
                        values,
                        false
                    )
                }
            } else {
                showToast(2131886409)
            }
        }

        // Empties the slot by giving it a BitmapInfo with no bitmap, then clears the selection
        // flag on every frame and redraws, so no frame stays highlighted after the removal.
        controller.onRequestDeleteMineBex = { rmViewId: Int ->
            val frame = frameCollageView?.findFrameByViewId(rmViewId)
            frame?.setBitmapInfo(BitmapInfo(null, null, false, false, false, null, "", null))
            if (frame != null) {
                frameCollageView?.let { collage ->
                    collage.frameViews.forEach { tmp -> tmp.setFrameSelected(false) }
                    collage.updateFrameSelection(frame, false)
                    collage.invalidate()
                }
            }
        }
        // Each gesture is applied to every frame whose selected flag is set, so several selected
        // frames move together. Begin and end need no handling.
        binding.viewHandleTouch.setMultiTouchGestureListener(
            object : MultiTouchListener {
                override fun onScale(detector: MultiTouchDetector) {
                    frameCollageView?.frameViews?.forEach {
                        if (it.selected) it.scaleContent(detector)
                    }
                }

                override fun onRotate(detector: MultiTouchDetector) {
                    frameCollageView?.frameViews?.forEach {
                        if (it.selected) it.rotateContent(detector)
                    }
                }

                override fun onScaleBegin(detector: MultiTouchDetector) {
                }

                override fun onScaleEnd() {
                }

                override fun onTranslate(detector: MultiTouchDetector) {
                    frameCollageView?.frameViews?.forEach {
                        if (it.selected) it.translateContent(detector)
                    }
                }
            },
        )
        // Starts a two-step swap: onSwapWith stores the first frame id, and onStickerViewAdded
        // completes the swap when another frame is tapped; onSwapReady clears any pending id.
        controller.onSwapImage = object : CollageToolbar.SwapListener {
            override fun onSwapReady() {
                frameCollageView?.swapViewId = null
            }

            override fun onSwapWith(viewId: Int) {
                frameCollageView?.swapViewId = viewId
            }

        }
        // A null result keeps the current frame. The collage's current paths and bitmap contents
        // are passed on, so images survive the frame change, and the controller is not reset. The
        // collage must already exist, because the !! throws otherwise.
        controller.onChangeFrameOfFrame = {
            mFrameItem = it ?: mFrameItem
            val paths = frameCollageView!!.imagePaths
            imagePaths = paths
            applyFrame(mFrameItem, paths, frameCollageView?.getFramesBitmapContent(), false)
        }

        controller.onRequestFrame = { animatePicker(true) }
        // Closing the picker undoes showImagePicker: it restores touch unselection, collapses the
        // picker, re-anchors the pin area and returns the frame to full scale.
        binding.imagePicker.setOnDone {
            frameCollageView?.setStickerEnableSelfClickUnselected(true)
            binding.framePinImages.apply {
                // In a ConstraintLayout a height of 0 means match-constraint, so the pin area
                // stretches between the anchors set below; assigning layoutParams again requests a
                // relayout.
                layoutParams.height = 0
                layoutParams = layoutParams
            }
            binding.viewLine.setVisibleOr(GONE, false)
            binding.actionBar.setShown(GONE, true)
            binding.viewTouchScrollImagePicker.setVisibleOr(GONE, false)
            binding.frameImagePicker.setVisibleOr(GONE, false)
            // The pin area's vertical anchors are replaced: below viewLine, above the ad
            // container, with a bottom margin from a dimension resource.
            val constrainSet = ConstraintSet()
            constrainSet.clone(binding.frameContainer)
            constrainSet.clear(binding.framePinImages.id, TOP)
            constrainSet.clear(binding.framePinImages.id, BOTTOM)
            constrainSet.connect(
                binding.framePinImages.id,
                BOTTOM,
                binding.adConstrain.id,
                TOP
            )
            constrainSet.connect(binding.framePinImages.id, TOP, binding.viewLine.id, BOTTOM)
            constrainSet.setMargin(
                binding.framePinImages.id,
                BOTTOM,
                resources.getDimensionPixelSize(2131166542)
            )
            constrainSet.applyTo(binding.frameContainer)
            // Cancels any scaling left over from the picker or keyboard layout.
            binding.frameCapture.animate().scaleX(1F).scaleY(1F)
                .translationY(0F)
            // Resets the picker container to its dimension height for the next time it opens.
            val pickerHeight = resources.getDimensionPixelSize(2131167190)
            binding.frameImagePicker.apply {
                layoutParams.height = pickerHeight
                layoutParams = layoutParams
            }
            // Picking mode ends and the shared selection state and controller panel go back to
            // their defaults.
            binding.imagePicker.setPickingImage(false)
            stateHolder.reset()
            binding.viewController.resetToAllView()
        }
        // Chooses the first empty frame, or failing that the first frame with an image, as the
        // target; with neither, -1 is passed. All current paths are preselected and more than one
        // image may be chosen. When a target exists it is also selected in the collage and in the
        // picker.
        controller.onRequestAddMineBex = {
            val addingView =
                frameCollageView?.firstFrameEmpty
                    ?: frameCollageView?.firstFrameImage
            showImagePicker(
                addingView?.id ?: -1,
                frameCollageView?.imagePaths ?: arrayListOf(),
                false
            )
            addingView?.let {
                stateHolder.selectSticker(it)
                frameCollageView?.updateFrameSelection(
                    it,
                    true
                )
                binding.imagePicker.setPickViewId(it.id)
            }
        }
        // The picker is told not to remove images and to replace when the selection is at its
        // maximum, which applyFrame sets to the frame's slot count.
        binding.imagePicker.setEnableRemoveImage(false)
        binding.imagePicker.setReplaceWhenMax(true)
    }

    /**
     * The collage foreground is shown only while the background info reports no background at all.
     */
    override fun onBackgroundApplied(backgroundInfo: BackgroundInfo) {
        frameCollageView?.setVisibleForeground(!backgroundInfo.hasAnyBackground())
    }

    /**
     * Runs after initViews, because it reads mFrameItem for the category id handed to the
     * frame-list child fragment. It also wires the color picker to the activity and starts the ad
     * load.
     */
    override fun initData() {
        binding.tutorial.updateVisibility(false)
        binding.imagePicker.setTutorialClick { binding.tutorial.updateVisibility(true) }
        // The controller shares the same editState object, so later changes such as frameItem in
        // applyFrame are visible to it.
        val configFrameInfo = editState
        binding.viewController.configFrameInfo = configFrameInfo
        binding.viewController.refreshAllViewController()
        val transaction = childFragmentManager.beginTransaction()
        val containerId = binding.layoutPickFrame.id
        val item = mFrameItem
        val pickerFragment = FrameCategoriesFragment()
        pickerFragment.arguments = Bundle().apply {
            putString("extra_category_id", item.categoryId)
        }
        // The frame list lives inside layoutPickFrame, which animatePicker slides in and out; its
        // choice comes back through onResponse.
        transaction.add(containerId, pickerFragment, "fragment")
        transaction.commit()
        binding.layoutPickFrame.setOnTouchListener(PickFrameTouchListener())
        binding.viewColorPicker.onSelectColorListener = object :
            SelectColorView.OnSelectColorListener {
            // Color changes are forwarded to the host activity only when it is a BaseActivity;
            // otherwise they are ignored.
            override fun onTouchDown(type: Int, selectColorView: SelectColorView) {
                (activity as? BaseActivity)?.applyColor(type, selectColorView.lastColor)
            }

            override fun onColorChanged(type: Int, selectColorView: SelectColorView, color: Int) {
                (activity as? BaseActivity)?.applyColor(type, color)
            }

            // Lifting the finger hides the color picker, so each pick is one touch-down, drag and
            // release.
            override fun onTouchUp(selectColorView: SelectColorView) {
                binding.viewColorPicker.setVisibleOr(GONE, false)
            }

        }
        val adUnitId = getString(2131886108)
        val adHost: AdController? =
            if ("admob" == "admob") AdController(adUnitId) else null
        if (adHost != null) {
            // Premium users still get the controller created, but with canShowAds false.
            adHost.canShowAds = !PremiumSettings.isPremium()
            val context = requireContext()
            adHost.load(
                context = context,
                frameAds = binding.adConstrain,
                callback = AdCallbacks(this)
            )
        }
    }

    /**
     * Replaces the image in the slot with the picked uri's path and keeps the slot's flip flags,
     * GPU manager and origin path. A uri without a path yields an empty string. An unknown view id
     * does nothing.
     */
    override fun onImagePicked(uri: Uri, viewId: Int) {
        frameCollageView
            ?.findFrameByViewId(viewId)
            ?.apply {
                val path = uri.path ?: ""
                setBitmapInfo(
                    BitmapInfo(null, null, flipHorizontal, true, flipVertical, getGPUManager(), path, originPath)
                )
            }
    }

    /**
     * Same dispatch as showOptionPanel, but for filters: -1 filters every frame with progress
     * shown, and any other id filters one frame in an IO coroutine.
     */
    override fun showSubPanel(viewId: Int, sampleFilter: FilterSample) {
        if (viewId == -1) {
            frameCollageView?.let { collage ->
                collage.setFilterToFrames(
                    { requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) },
                    { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) },
                    sampleFilter
                )
            }
        } else {
            val frame = frameCollageView?.findFrameById(viewId)
            launchIO {
                frame?.applyFilter(sampleFilter, true)
            }
        }
    }

    /**
     * switchOption and onOptionChanged differ only in the flag pair passed to flip on the frame
     * with that id.
     */
    override fun switchOption(selectedViewId: Int) {
        frameCollageView
            ?.findFrameById(selectedViewId)
            ?.flip(false, true)
    }

    override fun onOptionChanged(selectedViewId: Int) {
        frameCollageView
            ?.findFrameById(selectedViewId)
            ?.flip(true, false)
    }

    /**
     * Handles a tap on a collage child. isSwap is true only when a swap is pending and the tapped
     * frame is a different one: with swapViewId 5, tapping 7 gives true, while tapping 5 gives
     * false. While picking, the picker is reopened for the tapped frame. Otherwise a pending swap
     * is completed first, then a clip-enabled frame opens its own controller, and any other frame
     * opens the picker unless a swap just happened. Views that are not frames reset the shared
     * state.
     */
    override fun onStickerViewAdded(view: View) {
        if (view is ImageFrameView) {
            val isSwap = frameCollageView?.swapViewId?.let { it != view.id } ?: false
            if (binding.imagePicker.isPickingImage) {
                binding.viewController.resetToAllView()
                // Only the tapped frame's current path is preselected, and select-one mode is on,
                // so the pick replaces that single slot.
                showImagePicker(view.id, arrayListOf<String>().apply {
                    view.pathImage?.let {
                        add(it)
                    }
                }, true)
            } else {
                if (isSwap) {
                    // Exchange the bitmaps of the frame waiting to be swapped and the tapped frame.
                    frameCollageView?.let { collage ->
                        val source = collage.frameViews.firstOrNull { it.id == collage.swapViewId }
                        val target = collage.frameViews.firstOrNull { it.id == view.id }
                        // Both frames must exist and differ; only then are the BitmapInfo objects
                        // exchanged and the pending swap cleared.
                        if (source != null && target != null && source != target) {
                            val bitmapInfo = source.bitmapInfo
                            source.setBitmapInfo(target.bitmapInfo)
                            target.setBitmapInfo(bitmapInfo)
                            collage.swapViewId = null
                        }
                    }
                }
                // Passes the frame count so the per-frame controller knows how many slots the
                // current frame has.
                if (view.isClipEnabled()) {
                    binding.viewController.ralsaLor(
                        view.id,
                        view,
                        mFrameItem.numberFrame,
                        false
                    )
                } else if (!isSwap) {
                    binding.viewController.resetToAllView()
                    showImagePicker(view.id, arrayListOf<String>().apply {
                        view.pathImage?.let {
                            add(it)
                        }
                    }, true)
                }
            }
            stickerView.k()
        } else
            stateHolder.reset()
    }

    /**
     * The frame item comes from the activity intent and must be present and a FrameItem, or the !!
     * and the cast throw. The frame size is set before super.initViews runs; editState is filled
     * after it, once imagePaths holds its value.
     */
    override fun initViews() {
        mFrameItem = requireActivity().intent.getParcelableExtra<Parcelable>("extra_frame_info")!! as FrameItem
        frameWidth = mFrameItem.frameExtensionInfo?.size?.width ?: defaultFrameWidth
        frameHeight = mFrameItem.frameExtensionInfo?.size?.height ?: defaultFrameHeight
        super.initViews()
        editState.apply {
            imagePaths = this@FrameImageFragment.imagePaths
        }
        // The count is taken from imagePaths as it stands at this moment.
        editState.mCountImages = imagePaths.size
        editState.frameItem = mFrameItem
    }

    /**
     * Recycles the cached frame bitmap when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        backgroundHolder.dispose()
    }

    /**
     * Called when a frame is chosen from the list. The list slides out, the new size is taken from
     * the new frame, and the collage's current image paths carry over. layoutFrame then rebuilds
     * the collage with a controller reset. The collage must already exist because of the !!.
     */
    override fun onResponse(response: FrameItem) {
        animatePicker(false)
        binding.viewController.resetToAllView()
        mFrameItem = response
        frameWidth = response.frameExtensionInfo?.size?.width ?: defaultFrameWidth
        frameHeight = mFrameItem.frameExtensionInfo?.size?.height ?: defaultFrameHeight
        imagePaths = frameCollageView!!.imagePaths
        layoutFrame()
    }

    /**
     * Passing exactly the threshold dimension to adjustForKeyboard makes it take the
     * keyboard-hidden branch, restoring the frame before the picker opens for that frame in
     * select-one mode.
     */
    override fun setPanelVisibility(viewId: Int) {
        binding.viewController.resetToAllView()
        frameCollageView?.findFrameByViewId(viewId)?.let { frame ->
            adjustForKeyboard(resources.getDimensionPixelSize(2131166542))
            showImagePicker(frame.id, arrayListOf<String>().apply {
                frame.pathImage?.let {
                    add(it)
                }
            }, selectOne = true)
        }
    }

    /**
     * Exports the edit in an IO coroutine from a snapshot of the collage size, draw view,
     * stickers, editState and per-frame info. Quality comes from PremiumSettings. The same
     * millisecond timestamp is stored as selectedFrameId and passed to exportFreeStyle, and
     * progress reaches the view model through the observer. Nothing happens while the collage is
     * null.
     */
    override fun onEditorSetup() {
        frameCollageView?.let {
            launchIO {
                val viewModel = frameViewModel
                val size = Size(it.width, it.height)
                val brushView = drawView
                val ratio = PremiumSettings.getQuality().toFloat()
                val stickers = binding.stickerViewParent.stickers
                val configFrameInfo = editState
                val listFrameInfo = it.getListFrameInfo()
                val bitmap = drawView.bitmap
                val startTime = System.currentTimeMillis()
                viewModel.selectedFrameId = startTime
                viewModel.frameState.exportFreeStyle(
                    ratio,
                    startTime,
                    bitmap,
                    size,
                    brushView,
                    configFrameInfo,
                    listFrameInfo,
                    stickers,
                    SessionProgressObserver(viewModel)
                )
            }
        }
    }

    /**
     * Dismisses the frame list the same way a selection does, but leaves the frame unchanged.
     */
    override fun onCancel2() {
        binding.viewController.resetToAllView()
        animatePicker(false)

    }

    /**
     * Null until applyFrame has created the collage.
     */
    fun getFrameImagePaths(): List<String>? {
        return frameCollageView?.imagePaths
    }

    /**
     * Fits the frame into the pin area with its aspect ratio kept, by taking the smaller of the
     * two scale ratios. Example: pin 1080x1500 and frame 400x600 give ratios 2.7 and 2.5, so the
     * frame becomes 1000x1500 px. Both containers get that size before applyFrame rebuilds the
     * collage with a reset.
     */
    fun layoutFrame() {
        val ratio = min(pinWidth / frameWidth, pinHeight / frameHeight)
        frameWidthPx = (frameWidth * ratio).roundToInt()
        frameHeightPx = (frameHeight * ratio).roundToInt()
        val width = frameWidthPx
        val height = frameHeightPx

        binding.frameImages.apply {
            val params = layoutParams
            params.width = width
            params.height = height
            layoutParams = params
        }
        binding.frameCapture.apply {
            val params = layoutParams
            params.width = width
            params.height = height
            layoutParams = params
        }
        applyFrame(
            mFrameItem,
            imagePaths,
            frameCollageView?.getFramesBitmapContent(),
            true
        )
    }

    /**
     * Rebuilds the collage for a frame. It caps picker selections at the slot count, records the
     * frame in editState, and detaches the collage. It resolves and decodes the frame artwork,
     * then either restores the given per-slot bitmaps or loads the paths. After that it reattaches
     * the collage centered, drops locked stickers and starts adding the frame's stickers. If the
     * artwork cannot be decoded, it shows a toast and leaves the screen.
     */
    fun applyFrame(
        item: FrameItem,
        paths: ArrayList<String>,
        resultBitmap: ArrayList<BitmapInfo>?,
        reset: Boolean
    ) {
        binding.imagePicker.setMaxItemSelected(item.numberFrame)
        editState.frameItem = item
        if (reset) binding.viewController.resetToAllView()
        val width = frameWidthPx
        val height = frameHeightPx
        // The collage is detached before it is reconfigured; it is reattached below only when the
        // artwork decodes.
        binding.frameImages.removeView(frameCollageView)
        if (frameCollageView == null) {
            frameCollageView = FrameCollageView(requireContext())
        }
        // When a frame is unselected, an attached per-frame controller is removed. If the filter
        // panel is attached instead, it is refreshed for the remaining frames.
        frameCollageView?.onUnselectedFrame = { _: ImageFrameView ->
            val root = binding.viewController
            if (root.indexOfChild(root.ralsaLorViewController) != -1) {
                root.removeView(root.ralsaLorViewController)
            } else if (root.indexOfChild(root.mFilterAndAdjust) != -1) {
                root.onRequestAllFilter?.invoke()
            }
        }
        // The add-photo label switches between two texts depending on whether every slot of the
        // frame now has an image.
        frameCollageView?.onAddView = { viewCountAdded: Int, countFrameItem: Int ->
            binding.viewController.allViewController.setTextAddPhoto(
                if (viewCountAdded == countFrameItem) 2131886436 else 2131886630
            )
        }
        var framePath = item.originImageUrl
        val storage = item.typeResource
        // Only non-asset frames go through the category path resolver; asset paths are used as
        // given.
        if (storage != StorageSource.ASSETS) {
            framePath = StoragePaths2.resolveCategoryImagePath(item.resolveCategoryId(), framePath)
        }
        backgroundHolder.path = framePath
        backgroundHolder.storage = storage
        val holder = backgroundHolder
        val bitmap: Bitmap?
        // Reuse the cached frame bitmap while the path is unchanged and it is still usable.
        if (holder.path == holder.thumbPath) {
            val cached = holder.bitmap
            if (cached != null && !cached.isRecycled) {
                bitmap = holder.bitmap
            } else {
                holder.dispose()
                bitmap = if (holder.storage == StorageSource.ASSETS) {
                    BitmapUtils.decodeAsset(holder.path)
                } else {
                    BitmapUtils.decodeFile2(holder.path, MyApplication.instance.getScreenWidth())
                }
                holder.bitmap = bitmap
            }
        } else {
            // A new path is recorded as thumbPath and the old bitmap is recycled before decoding,
            // so only one frame bitmap is held at a time.
            holder.thumbPath = holder.path
            holder.dispose()
            bitmap = if (holder.storage == StorageSource.ASSETS) {
                BitmapUtils.decodeAsset(holder.path)
            } else {
                // Files are decoded against the screen width, while assets are decoded with no
                // size given.
                BitmapUtils.decodeFile2(holder.path, MyApplication.instance.getScreenWidth())
            }
            holder.bitmap = bitmap
        }
        if (bitmap != null) {
            frameCollageView?.handleTouchViewOnCollage = stateHolder
            // Configures the collage with the pixel size from layoutFrame, the frame item and the
            // decoded artwork; handleTouchViewOnCollage is set first so touches reach the shared
            // state holder.
            frameCollageView!!.applyFrameItem(width, height, item, bitmap)
            if (resultBitmap != null) {
                val collage = frameCollageView!!
                // Saved bitmaps are restored only if the collage reports artwork, a positive frame
                // size and a frame item. They are matched to slots by index: extra entries are
                // ignored and slots without an entry keep what applyFrameItem gave them.
                if (collage.backgroundBitmap != null && collage.frameWidth > 0F && collage.frameHeight > 0F && collage.frameItem != null) {
                    collage.frameViews.forEachIndexed { index, frameView ->
                        resultBitmap.getOrNull(index)?.let { frameView.setBitmapInfo(it) }
                    }
                    collage.invalidate()
                }
            } else {
                // Without saved bitmaps the paths are loaded fresh; the first lambda shows the
                // loading view and blocks touch, and the second hides it and allows touch again.
                frameCollageView!!.loadImages(
                    paths,
                    false,
                    {
                        binding.viewLoading.setShown(GONE, true)
                        binding.touchView.setEnableTouch(false)
                    },
                    {
                        binding.viewLoading.setVisibleOr(GONE, false)
                        binding.touchView.setEnableTouch(true)
                    }
                )
            }
            val params =
                RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            // All children are cleared before the collage is added, so the container holds only
            // this collage.
            binding.frameImages.removeAllViews()
            binding.frameImages.addView(frameCollageView, params)

            // Drop the stickers marked as locked before the new frame is shown.
            val stickerView = binding.stickerViewParent
            val stickers = stickerView.x
            // Iterates backward so removing an element does not shift the indices not yet visited.
            for (index in stickers.lastIndex downTo 0) {
                val sticker = stickers[index]
                if (sticker.locked) {
                    stickers.remove(sticker)
                    stickerView.T?.s(sticker)
                    if (stickerView.M === sticker) {
                        stickerView.setHandlingSticker(null)
                    }
                }
            }
            stickerView.invalidate()
            launchIO {
                // The frame's own stickers are added in a background coroutine after the locked
                // ones have been cleared.
                AddStickerByFrameCoroutine(item, this@FrameImageFragment).run()
            }
        } else {
            val message = getString(2131886151)
            showToastMessage(message)
            goBack()
        }
    }

    /**
     * Runs block once frameCapture, framePinImages and the collage all have a nonzero height,
     * otherwise checks again 20 ms later. A null collage counts as height 0, so the block waits
     * until the collage exists.
     */
    fun runWhenLaidOut(block: () -> Unit) {

        if (binding.frameCapture.height > 0 && binding.framePinImages.height > 0 && frameCollageView?.height ?: 0 > 0) {
            block.invoke()
        } else {
            postOnMainDelayed(20L) { runWhenLaidOut(block) }
        }
    }

    /**
     * Turns the screen into picking mode. It resets keyboard scaling, sizes the pin area to the
     * screen height minus the picker height and shrinks the frame to fit. It anchors the pin area
     * above the picker and configures and opens the picker. Example: screen 2400, picker 900 and
     * frameCapture 1800 give a 1500 pin area and a scale of 1500/1800 ≈ 0.83.
     */
    fun showImagePicker(viewId: Int, paths: ArrayList<String>, selectOne: Boolean) {
        // An IME height of 0 takes adjustForKeyboard's hidden branch whenever its threshold
        // dimension is not negative.
        adjustForKeyboard(0)
        // While picking, tapping the selected frame again does not unselect it; the picker's done
        // handler sets this back to true.
        frameCollageView?.setStickerEnableSelfClickUnselected(false)
        val frameHolderHeight = binding.frameCapture.height
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val holderHeight =
            screenHeight - resources.getDimensionPixelSize(2131167190)
        binding.framePinImages.apply {
            layoutParams.height = holderHeight
            layoutParams = layoutParams
        }
        // With a zero frameCapture height the division gives infinity, so the scale stays 1.
        val scale = min(1F, (holderHeight.toFloat() / frameHolderHeight))
        binding.frameCapture.animate().scaleX(scale).scaleY(scale)
            .translationY(0F)

        binding.viewLine.setVisibleOr(GONE, false)
        binding.actionBar.setVisibleOr(GONE, false)
        val constrainSet = ConstraintSet()
        constrainSet.clone(binding.frameContainer)
        // The top anchor is cleared and not reconnected, so the pin area hangs from the picker by
        // its bottom with margin 0.
        constrainSet.clear(binding.framePinImages.id, TOP)
        constrainSet.clear(binding.framePinImages.id, BOTTOM)
        constrainSet.connect(
            binding.framePinImages.id,
            BOTTOM,
            binding.frameImagePicker.id,
            TOP
        )
        constrainSet.setMargin(
            binding.framePinImages.id,
            BOTTOM,
            0
        )
        constrainSet.applyTo(binding.frameContainer)
        binding.imagePicker.apply {
            setPickViewId(viewId)
            setEnableSelectOneImage(selectOne)
            // Preselects the given paths, so reopening for one frame shows its current image as
            // chosen.
            setImageOldSelected(paths)
            setPickingImage(true)
        }
        binding.imagePicker.setOnChangeImageSelected(ImagePickerListener(this))
        val picker = binding.imagePicker
        val rcvAlbum = picker.binding.rcvAlbum
        picker.loadAlbum(1L, rcvAlbum)
        picker.albumMode = false
        binding.frameImagePicker.setShown(GONE, true)
        binding.viewTouchScrollImagePicker.setOnTouchListener(ScrollTouchListener(this))
        // The scroll listener gets the screen height measured here, so it works against the same
        // value used to size the pin area.
        binding.imagePicker.setOnScrollListener(DraraLioListener(this, screenHeight))
    }

    /**
     * Lays out the action bar, pin area and frame for a keyboard that is hidden (hideKB true) or
     * shown. In the shown case the frame is centered in the space above the keyboard, less the
     * status bar; the system bar top is multiplied by density, so it is treated as dp. Example:
     * screen 2400, frameHeightPx 1500, status top 24 dp at density 2.75 (66 px). With kbHeight
     * 600, 600 is not above 900 − 66, so the margin is (2400 − 1500 − 600 − 66)/2 = 117. With
     * kbHeight 850 it is above 834, so the margin is 0.
     */
    fun adjustBottomLayout(kbHeight: Int, hideKB: Boolean) {
        val constrainSet = ConstraintSet()
        constrainSet.clone(binding.frameContainer)

        constrainSet.setVisibility(
            binding.actionBar.id,
            if (hideKB) VISIBLE else GONE
        )
        constrainSet.clear(binding.framePinImages.id, TOP)
        // The pin area sits below viewLine when the keyboard is hidden and takes the full height
        // from the parent top when it is shown.
        if (hideKB)
            constrainSet.connect(binding.framePinImages.id, TOP, binding.viewLine.id, BOTTOM)
        else
            constrainSet.connect(binding.framePinImages.id, TOP, PARENT_ID, TOP)

        constrainSet.applyTo(binding.frameContainer)

        val constrainSetFrameCapture = ConstraintSet()
        constrainSetFrameCapture.clone(binding.framePinImages)
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        when {
            // The frame goes back to a bottom anchor with no top margin.
            hideKB -> constrainSetFrameCapture.apply {
                connect(binding.frameCapture.id, BOTTOM, PARENT_ID, BOTTOM)
                setMargin(
                    binding.frameCapture.id,
                    TOP,
                    0
                )
            }

            else -> constrainSetFrameCapture.apply {
                // Without a bottom anchor only the top margin below positions the frame.
                clear(binding.frameCapture.id, BOTTOM)
                val y =
                    screenHeight - frameHeightPx
                val statusH = getSystemBarsDp(requireActivity())
                // If the keyboard would overlap the frame even at the top, the frame is pinned to
                // the top; adjustForKeyboard's scaling handles the rest.
                if (kbHeight > y - (MyApplication.instance.resources.displayMetrics.density * statusH.top).toInt())
                    setMargin(
                        binding.frameCapture.id,
                        TOP,
                        0
                    )
                else {
                    val spaceInner = screenHeight - frameHeightPx - kbHeight
                    val statusInner = getSystemBarsDp(requireActivity())
                    val yCountTOP =
                        (spaceInner - (MyApplication.instance.resources.displayMetrics.density * statusInner.top).toInt()) / 2

                    setMargin(
                        binding.frameCapture.id,
                        TOP,
                        yCountTOP
                    )
                }
            }
        }
        constrainSetFrameCapture.applyTo(binding.framePinImages)
    }

    /**
     * Slides layoutPickFrame in from, or out to, the bottom over 300 ms. The transition has to
     * begin before the visibility changes, so TransitionManager can animate the difference.
     */
    fun animatePicker(show: Boolean) {
        val mTransitionSet: Transition = Slide(Gravity.BOTTOM)
        mTransitionSet.duration = 300
        mTransitionSet.addTarget(binding.layoutPickFrame.id)
        TransitionManager.beginDelayedTransition(
            binding.frameContainer, mTransitionSet
        )
        binding.layoutPickFrame.visibility = if (show) VISIBLE else GONE
    }


    // Caches the decoded frame bitmap of the last loaded path.
    class BackgroundHolder {
        /**
         * Holds the path whose decoded bitmap is in bitmap; applyFrame compares it with path to
         * decide whether to decode again.
         */
        var thumbPath: String? = null
        var bitmap: Bitmap? = null
        var path: String = ""
        var storage: StorageSource = StorageSource.EXTERNAL_STORAGE

        /**
         * Recycles the bitmap but keeps the reference, which is why applyFrame checks isRecycled
         * before reusing a cached bitmap.
         */
        fun dispose() {
            bitmap?.apply { if (!isRecycled) recycle() }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
