/*
 * Runs the collage and single-image edit screen on top of a shared base editor. When the view is
 * created, it reads intent flags and asks the view model for a template. Once the template loads,
 * it calls initConfig, loadData and setupViews in that order, wiring every panel callback. The
 * template in mTemplateFrame, the imageItems list and configFrameInfo are shared state:
 * applyRatioChange, resizeCollageFrame and applyTemplateLayout read them to size the preview and
 * rebuild the CollageView. Picker panels squeeze the preview through ConstraintSet changes, and
 * their close paths undo those changes.
 */
package app.collage

import ads.AdController
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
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
import androidx.viewbinding.ViewBindings
import app.background3.ColorPalettes as BackgroundDefaults
import app.background3.BackgroundInfo
import banner.loadBanner
import ads.fragment.BaseActivity
import ads.fragment.BaseEditImageFragment
import org.greenrobot.eventbus.EventBus
import app.ui.click.ClickDispatcher
import collage.view.CollageFrameView
import collage.view.CollageView
import collage.view.buildCollage
import collage.view.setAdjustImage
import collage.view.setFilterImage
import com.airbnb.lottie.LottieAnimationView
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.valdaza.minebex.widget.StatusBarSpacer
import com.valdaza.minebex.widget.ViewCollageTutorial
import com.valdaza.minebex.widget.ViewPickImageTutorial
import com.valdaza.minebex.widget.ViewTouch
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditCollage
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import minebex.editor.CollageEditorView as BaseControllerEdit
import minebex.editor.CollageToAllViewFirst as CropActiveAction
import minebex.editor.CollageToAllViewSecond as CropShowAction
import minebex.editor.EditorTab
import minebex.editor.CollageToAllViewThird as FlipRotateActiveAction
import minebex.editor.CollageToAllViewFourth as FlipRotateShowAction
import minebex.editor.ConfigOption as HandleOffset
import app.collage.LayoutSizeAction as BannerAdCallback
import app.backgroundpicker.loadCategories
import app.binding.CollageEditorBinding
import app.di2.ColorChangedEvent
import unnamed.ViewUtils
import unnamed.setClickListener as setOnSingleClickListener
import app.filter.FilterSample
import ui.fliprotate.FlipRotateType
import ui.fliprotate.FlipRotateView
import app.gesture.MultiTouchDetector.MultiTouchListener
import app.image.BitmapCache
import app.image.BitmapUtils
import app.image.TemplateFrame
import app.collage.editor.RecentRatioEditorView as LayoutEditorView
import collage.editor.menu.EditorMenuView
import app.imagepicker.ExtraPickImageTransfer as PickerArgs
import app.imagepicker.ActivityType as PickerType
import app.ratio.RatioInfo
import app.ratio.RatioOptions
import saver.CollageSaveListener
import app.editor.model.BitmapSource
import app.collage2.CollageToolbar as ImageSwapView
import app.collage.template.TemplateCache
import app.gesture.MultiTouchDetector
import app.background3.ColorPalettes
import app.util3.ColorPrefs
import app.util3.TimestampCache
import util.getStoragePath as getStorageDir
import app.util3.hideKeyboard
import app.util3.launchIO
import util.openImagePicker
import app.util3.setVisibleOr as showOrHide
import app.util3.setVisible
import kotlin.math.min
import kotlin.math.roundToInt

class CollageImageFragment : BaseEditImageFragment<CollageEditorBinding>() {

    override val title get() = "INTER_COLLAGE_SAVE"

    /**
     * Closes at most one open overlay per call, checked in a fixed order: collage tutorial,
     * pick-image tutorial, background picker, image picker. It returns false when it closed
     * something and true only when none of them was visible. The background picker is closed
     * through rollBack rather than being hidden directly. The image picker runs onDone, which
     * restores the pinned layout, and drops its adapter listener.
     */
    override fun canInteract(): Boolean {
        if (binding.tutorialCollage.visibility == View.VISIBLE) {
            binding.tutorialCollage.showOrHide(View.GONE, false)
            return false
        }
        if (binding.tutorial.visibility == View.VISIBLE) {
            binding.tutorial.showOrHide(View.GONE, false)
            return false
        }
        if (binding.frameBackgroundPicker.visibility == View.VISIBLE) {
            binding.backgroundPicker.rollBack()
            return false
        }
        if (binding.frameImagePicker.visibility == View.VISIBLE) {
            binding.frameImagePicker.showOrHide(View.GONE, false)
            val imagePicker = binding.viewImagePicker
            imagePicker.onDone?.invoke()
            imagePicker.pickingImage = false
            imagePicker.imageAdapter.listener = null
            return false
        }
        return true
    }

    override val adView get() = binding.adConstrain

    override val backgroundView get() = binding.ivBackgroundFrame

    override val overlayContainer get() = binding.bushFrame

    override val frameStickerView get() = binding.frameStickerView

    override val viewModel: ImageSaverViewModel get() = collageViewModel

    override val collageLayout get() = binding.frameImages

    override val colorPickerView get() = binding.viewColorPicker

    override val stickerView get() = binding.stickerViewParent

    override val editorView get() = binding.viewController

    override val confirmView: View get() = binding.tvNextProcess

    override val shareView: ShareView get() = binding.shareView

    override val touchHandleView: ViewHandleTouch get() = binding.viewHandleTouch

    /** The base screen's edit state, under the name this screen reads it. */
    val configFrameInfo get() = editState

    /**
     * Builds the binding by hand from the inflated layout. Each id must resolve to a child, or
     * missingView throws with the resource name. Three lookups are kept only for that presence
     * check and their results are dropped. The arguments to CollageEditorBinding are positional,
     * so their order must match its constructor, with layoutRoot passed twice.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): CollageEditorBinding {
        val view = inflater.inflate(2131558612, group, false)

        // a required child view is missing from the inflated layout
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val actionBar = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361841) ?: missingView(2131361841)
        val adConstrain = ViewBindings.findChildViewById<FrameAds>(view, 2131361864) ?: missingView(2131361864)
        ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361897) ?: missingView(2131361897)
        val bushFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131361945) ?: missingView(2131361945)
        val layoutRoot = view as ConstraintLayout
        val frameBackgroundPicker = ViewBindings.findChildViewById<FrameLayout>(view, 2131362102) ?: missingView(2131362102)
        val frameCapture = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362103) ?: missingView(2131362103)
        val frameImagePicker = ViewBindings.findChildViewById<FrameLayout>(view, 2131362106) ?: missingView(2131362106)
        val frameImages = ViewBindings.findChildViewById<ParentCollageLayout>(view, 2131362108) ?: missingView(2131362108)
        val framePinImages = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362116) ?: missingView(2131362116)
        val frameStickerView = ViewBindings.findChildViewById<FrameStickerView>(view, 2131362120) ?: missingView(2131362120)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362172) ?: missingView(2131362172)
        val ivBack = ViewBindings.findChildViewById<View>(view, 2131362203) ?: missingView(2131362203)
        val ivBackgroundFrame = ViewBindings.findChildViewById<ImageBackground>(view, 2131362205) ?: missingView(2131362205)
        val ivTutorialCollage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362341) ?: missingView(2131362341)
        val shareView = ViewBindings.findChildViewById<ShareView>(view, 2131362738) ?: missingView(2131362738)
        ViewBindings.findChildViewById<StatusBarSpacer>(view, 2131362786) ?: missingView(2131362786)
        val stickerViewParent = ViewBindings.findChildViewById<StickerView>(view, 2131362789) ?: missingView(2131362789)
        val tutorial = ViewBindings.findChildViewById<ViewPickImageTutorial>(view, 2131362860) ?: missingView(2131362860)
        val tutorialCollage = ViewBindings.findChildViewById<ViewCollageTutorial>(view, 2131362861) ?: missingView(2131362861)
        val tvNextProcess = ViewBindings.findChildViewById<TextView>(view, 2131362944) ?: missingView(2131362944)
        val backgroundPicker = ViewBindings.findChildViewById<BackgroundPickerView>(view, 2131363059) ?: missingView(2131363059)
        val viewColorPicker = ViewBindings.findChildViewById<SelectColorView>(view, 2131363067) ?: missingView(2131363067)
        val viewController = ViewBindings.findChildViewById<ViewControllerEditCollage>(view, 2131363068) ?: missingView(2131363068)
        val viewHandleTouch = ViewBindings.findChildViewById<ViewHandleTouch>(view, 2131363070) ?: missingView(2131363070)
        val viewImagePicker = ViewBindings.findChildViewById<ViewImagePicker>(view, 2131363071) ?: missingView(2131363071)
        val viewLine = ViewBindings.findChildViewById<View>(view, 2131363072) ?: missingView(2131363072)
        val viewOverlay = ViewBindings.findChildViewById<FrameLayout>(view, 2131363074) ?: missingView(2131363074)
        val viewTouch = ViewBindings.findChildViewById<ViewTouch>(view, 2131363080) ?: missingView(2131363080)
        val viewTouchScrollImagePicker = ViewBindings.findChildViewById<View>(view, 2131363081) ?: missingView(2131363081)
        return CollageEditorBinding(
            layoutRoot, actionBar, adConstrain, bushFrame,
            layoutRoot, frameBackgroundPicker, frameCapture, frameImagePicker,
            frameImages, framePinImages, frameStickerView, ivBack,
            ivBackgroundFrame, ivTutorialCollage, shareView, stickerViewParent,
            tutorial, tutorialCollage, tvNextProcess, backgroundPicker,
            viewColorPicker, viewController, viewHandleTouch, viewImagePicker, viewLine,
            viewOverlay, viewTouch, viewTouchScrollImagePicker
        )
    }

    /**
     * Stays null until the first applyTemplateLayout creates it, so every use goes through a
     * null-safe call.
     */
    var collageView: CollageView? = null

    /**
     * Puts a newly picked image into the frame at targetPosition and keeps imageItems pointing at
     * the same path. In edit-image mode with a FILL ratio, the first item is replaced and the
     * ratio is set to the file's pixel size. For example, a 4000x3000 photo gives ratio 4000 by
     * 3000, and applyRatioChange then refits the preview to that shape. In every other case only
     * the frame and its matching item change.
     */
    override fun onImagePicked(uri: Uri, targetPosition: Int) {
        if (uri != null) {
            val path = uri.path
            if (path != null) {
                if (configFrameInfo.isEditImage) {
                    if (configFrameInfo.ratioInfo.ratioType != RatioInfo.RatioType.FILL) {
                        val collageImage = collageView?.getCollageFrame(targetPosition)
                        // Frames and items are matched by the frame's collageItem position, which
                        // is the view id stored in ImageItem.position.
                        val item = imageItems.firstOrNull { collageImage != null && it.position == collageImage.collageItem?.position }
                        item?.imagePath = path

                        // A frame with no saved state gets the other updateImagePath flag and has
                        // its image reset. A frame with saved state keeps its placement.
                        if (collageImage?.collageItem?.savedState != null) {
                            collageView?.updateImagePath(targetPosition, uri, false)
                        } else {
                            collageView?.updateImagePath(targetPosition, uri, true)
                            collageImage?.resetImage()
                        }
                    } else {
                        collageView?.updateImagePath(targetPosition, uri, false)
                        imageItems[0].imagePath = path
                        val collageImage = imageItems.getOrNull(0)
                        val imagePath = collageImage?.imagePath ?: ""
                        val size = BitmapUtils.readFileSize(imagePath)
                        val ratioInfo = configFrameInfo.ratioInfo
                        ratioInfo.width = size.width.toFloat()
                        ratioInfo.height = size.height.toFloat()
                        applyRatioChange(ratioInfo, null, false)
                    }
                } else {
                    val collageImage = collageView?.getCollageFrame(targetPosition)
                    val item = imageItems.firstOrNull { collageImage != null && it.position == collageImage.collageItem?.position }
                    item?.imagePath = path
                    collageView?.updateImagePath(targetPosition, uri, false)
                }
            }
        }
    }

    fun setupViews() {
        binding.ivBack.setOnSingleClickListener {
            activity?.hideKeyboard()
            activity?.finish()
        }

        // Receives the layout editor panel's callbacks: template choice, corner, padding and
        // margin changes, background updates and ratio choices.
        binding.viewController.onLayoutEditorListener = object : LayoutEditorView.RecentRatioListener {

            override fun onFinished() {
                binding.viewColorPicker.showOrHide(View.GONE, false)
            }

            // Remembers the chosen template per image count; three images store under
            // "KEY_SAVE_COLLAGE_TEMPLATE3". onViewCreated reads it back with imagePaths.size. A
            // template without an id is stored as an empty string.
            override fun onTemplateFrameSelected(templateFrame: TemplateFrame) {
                // save current selected config
                SharedPrefs.getInstance().putValue(templateFrame.id ?: "", "KEY_SAVE_COLLAGE_TEMPLATE" + templateFrame.items.size)

                // Runs only when the chosen template differs from the current one. Re-selecting
                // the same template only re-saves the preference.
                if (mTemplateFrame != templateFrame) {
                    setTemplateFrame(templateFrame)
                    TimestampCache.trace()
                    if (configFrameInfo.isEditImage) {
                        // In edit-image mode, moving from FILL to any multi-cell template zeroes
                        // margin, padding and corner and switches to a 1:1 ratio. Picking the
                        // default one-image template switches back to FILL. Any other case just
                        // relays out the images.
                        if (mTemplateFrame.id != defaultTemplate.id && configFrameInfo.ratioInfo.ratioType == RatioInfo.RatioType.FILL) {
                            configFrameInfo.margin = 0f
                            configFrameInfo.padding = 0f
                            configFrameInfo.corner = 0f
                            val ratioType = RatioInfo.RatioType.RATIO_INS_1_1
                            applyRatioChange(RatioInfo(R.string.ratio_ins_1_1, R.drawable.ic_edit_option_ins_1_1, ratioType, ratioW = ratioType.ratioW, ratioH = ratioType.ratioH), null, true)
                        } else if (mTemplateFrame.id == defaultTemplate.id) {
                            applyRatioChange(RatioInfo(R.string.ratio_fill, R.drawable.ic_edit_option_ratio_white, RatioInfo.RatioType.FILL, ratioW = 1f, ratioH = 1f), null, true)
                        } else {
                            applyTemplateLayout(mTemplateFrame, imageItems, true)
                        }
                    } else {
                        applyTemplateLayout(mTemplateFrame, imageItems, true)
                    }
                }
            }

            override fun onColorChanged(corner: Float, margin: Float, padding: Float) {
                // Corner and padding are handled together because both feed the per-image spacing.
                // Margin is handled separately below.
                if (corner != configFrameInfo.corner || configFrameInfo.padding != padding) {
                    configFrameInfo.corner = corner
                    configFrameInfo.padding = padding
                    collageView?.let {
                        // Padding is scaled by a different constant for vertical templates. The
                        // corner value is scaled by RADIUS_SCALE to give a radius.
                        val spacePadding = padding * if (it.templateFrame.isVertical()) CollageView.PADDING_SCALE_VERTICAL else CollageView.PADDING_SCALE
                        val radius = corner * CollageView.RADIUS_SCALE
                        // Templates with inner padding give each image its own padding and radius
                        // and set spaceExtra to 0. Other templates put the padding into spaceExtra
                        // on the whole collage.
                        if (it.templateFrame.hasInnerPadding) {
                            for (imageView in it.collageViews) imageView.updatePaddingRadius(spacePadding, radius)
                            it.spaceExtra = 0f
                        } else {
                            it.spaceExtra = spacePadding
                            it.spaceMargin = it.spaceMargin
                        }
                        // Refreshes the handles of the selected frame so they follow its new
                        // bounds.
                        val collageImage = it.collageViews.firstOrNull { image -> image.isSelectedFrame }
                        if (collageImage != null) {
                            it.updateHandles(collageImage)
                        }
                    }
                }

                if (margin != configFrameInfo.margin) {
                    configFrameInfo.margin = margin
                    collageView?.setSpaceMarginPercent(margin)
                }
            }

            override fun onIndexChanged(color: Int) {
                binding.viewColorPicker.startPicking(color)
            }

            // Takes a snapshot of each image's bitmapMatrix as a copy, so later edits do not
            // change the snapshot. applyRatioChange calls applyBitmapMatrices on this collage when
            // the option is CANCEL.
            override fun onChanged() {
                collageView?.let {
                    it.bitmapMatrices.clear()
                    for (imageView in it.collageViews) {
                        it.bitmapMatrices.add(Matrix(imageView.bitmapMatrix))
                    }
                }
            }

            // Saves the background under the edit-image key or the collage key. initConfig reads
            // the same two keys back.
            override fun onItemUpdated(backgroundInfo: BackgroundInfo) {
                if (configFrameInfo.isEditImage) {
                    SharedPrefs.getInstance().putValue(backgroundInfo, "KEY_EDIT_IMAGE_RECENT_BACKGROUND")
                } else {
                    SharedPrefs.getInstance().putValue(backgroundInfo, "KEY_COLLAGE_RECENT_BACKGROUND")
                }
                applyBackground(backgroundInfo)
            }

            override fun onReset() {}

            override fun onElementAttached(ratio: RatioInfo, configOption: HandleOffset) {
                applyRatioChange(ratio, configOption, true)
            }
        }

        // Sends every color event to the hosting activity. Only picker id 1 also stores the color
        // as the shared default and posts a ColorChangedEvent on the EventBus.
        binding.viewColorPicker.onSelectColorListener = object : SelectColorView.OnSelectColorListener {
            override fun onTouchDown(id: Int, selectColorView: SelectColorView) {
                (activity as? BaseActivity)?.dispatchProgress(id, selectColorView.lastColor)
                if (id == 1) {
                    ColorPrefs.defaultColorSync = selectColorView.lastColor
                    EventBus.getDefault().post(ColorChangedEvent())
                }
            }

            override fun onColorChanged(id: Int, selectColorView: SelectColorView, color: Int) {
                (activity as? BaseActivity)?.dispatchProgress(id, color)
                if (id == 1) {
                    ColorPrefs.defaultColorSync = color
                    EventBus.getDefault().post(ColorChangedEvent())
                }
            }

            override fun onTouchUp(selectColorView: SelectColorView) {
                binding.viewColorPicker.showOrHide(View.GONE, false)
            }
        }

        binding.viewController.apply {
            // Entering drawing mode shrinks the pinned area so the collage fits above the panel.
            // For example, screen 2000 minus panel 800 over a frame height of 1500 gives 0.8. The
            // scale is capped at 1, and the draw view is brought to the front. Leaving drawing
            // mode restores scale 1 and shows the action bar again.
            onEnableDrawing = { enable ->
                val collageWidth = binding.frameImages.height
                val collageHeight = requireContext().resources.displayMetrics.heightPixels - panelHeight
                val collageScale = collageHeight / collageWidth

                if (enable) {
                    binding.framePinImages.scaleX = min(1f, collageScale)
                    binding.framePinImages.scaleY = min(1f, collageScale)
                } else {
                    binding.framePinImages.scaleX = 1f
                    binding.framePinImages.scaleY = 1f
                }

                if (enable) {
                    drawView.bringToFront()
                }
                drawView.isEditable = enable
                setHideActionBar(!enable, panelHeight.toInt())
            }
        }

        // Clears the selection everywhere. A selectedViewId of -1 means no frame is selected.
        stateHolder.onUnselectedAll = {
            binding.viewController.dismissChildPanels()
            binding.viewController.onUnselectedAllView?.invoke()
            selectedViewId = -1
        }

        // Undoes setOnRequestAddMineBex. A height of 0 hands framePinImages back to its
        // constraints between viewLine and the ad view. The scale and picker height are restored
        // as well.
        binding.viewImagePicker.onDone = {
            val pinParams = binding.framePinImages.layoutParams
            pinParams.height = 0
            binding.framePinImages.layoutParams = pinParams
            binding.viewLine.showOrHide(View.GONE, true)
            binding.actionBar.showOrHide(View.GONE, true)
            binding.viewTouchScrollImagePicker.showOrHide(View.GONE, false)
            binding.frameImagePicker.showOrHide(View.GONE, false)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layoutRoot)
            constraintSet.clear(binding.framePinImages.id, ConstraintSet.TOP)
            constraintSet.clear(binding.framePinImages.id, ConstraintSet.BOTTOM)
            constraintSet.connect(binding.framePinImages.id, ConstraintSet.BOTTOM, binding.adConstrain.id, ConstraintSet.TOP)
            constraintSet.connect(binding.framePinImages.id, ConstraintSet.TOP, binding.viewLine.id, ConstraintSet.BOTTOM)
            constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(2131166542))
            constraintSet.applyTo(binding.layoutRoot)
            binding.frameCapture.animate().scaleX(1f).scaleY(1f)
            val pickerParams = binding.frameImagePicker.layoutParams
            pickerParams.height = resources.getDimensionPixelSize(2131167190)
            binding.frameImagePicker.layoutParams = pickerParams
        }

        // The picker allows 1 to 15 images, the same cap that addImages and removeImageItem use
        // for the add-photo item.
        binding.viewImagePicker.setMinItemSelected(1)
        binding.viewImagePicker.setMaxItemSelected(15)

        binding.viewImagePicker.setTutorialClick {
            binding.tutorial.setVisible(true)
        }
        // Opens the inline image picker. The pinned area gets a fixed height equal to the screen
        // height minus the picker height and is anchored to the picker's top. For example, 2000
        // minus 700 gives 1300; with a capture height of 1600 the capture scales to 0.8125, capped
        // at 1. Paths already in the collage are passed as preselected. onDone undoes these layout
        // changes.
        binding.viewController.onRequestAddMineBex = {
            binding.tutorial.setVisible(false)
            val heightCapture = binding.frameCapture.height
            val heightPixels = requireContext().resources.displayMetrics.heightPixels
            val pinHeight = heightPixels - resources.getDimensionPixelSize(2131167190)
            val scale = pinHeight.toFloat() / heightCapture
            val pinParams = binding.framePinImages.layoutParams
            pinParams.height = pinHeight
            binding.framePinImages.layoutParams = pinParams
            binding.frameCapture.animate().scaleX(min(1f, scale)).scaleY(min(1f, scale))
            binding.viewLine.showOrHide(View.GONE, false)
            binding.actionBar.showOrHide(View.GONE, false)
            binding.viewTouchScrollImagePicker.showOrHide(View.GONE, true)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.layoutRoot)
            constraintSet.clear(binding.framePinImages.id, ConstraintSet.TOP)
            constraintSet.clear(binding.framePinImages.id, ConstraintSet.BOTTOM)
            constraintSet.connect(binding.framePinImages.id, ConstraintSet.BOTTOM, binding.frameImagePicker.id, ConstraintSet.TOP)
            constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(binding.layoutRoot)

            val oldImages = ArrayList<String>()
            collageView?.collageInfo?.forEach { info ->
                val pathImage = info.pathImage
                if (pathImage != null) {
                    oldImages.add(pathImage)
                }
            }
            binding.viewImagePicker.setImageOldSelected(oldImages)
            binding.viewImagePicker.setOnChangeImageSelected(ImagePickerListener(this))
            val imagePicker = binding.viewImagePicker
            imagePicker.slideOutPicker(1L, imagePicker.binding.rcvAlbum)
            imagePicker.albumMode = false
            binding.frameImagePicker.showOrHide(View.GONE, true)
            binding.stickerViewParent.k()
            binding.viewTouchScrollImagePicker.setOnTouchListener(ImagePickerTouchListener(this))
            binding.viewImagePicker.onScrollListener = ImagePickerScrollListener(this, heightPixels)
        }
        // Removes the frame at targetOnIndex from both the view list and the view tree, then drops
        // its image item. It then picks the cached template for the remaining image count and
        // rebuilds the layout.
        binding.viewController.onRequestDeleteMineBex = { targetOnIndex ->
            val collage = collageView
            val collageImage: CollageFrameView?
            if (collage != null) {
                collageImage = collage.getCollageFrame(targetOnIndex)
                collage.collageViews.remove(collageImage)
                collage.removeView(collageImage)
            } else {
                collageImage = null
            }
            removeImageItem(collageImage?.collageItem?.position)
            setTemplateFrame(TemplateCache.getTemplate(collageView!!.collageSize))
            applyTemplateLayout(mTemplateFrame, imageItems, true)
            collageView?.clearHandles()
        }

        // Moves, scales or rotates only the selected frames. Gestures are blocked only when the
        // screen is in edit-image mode and the ratio is FILL, where the single image fills the
        // frame.
        binding.viewHandleTouch.setMultiTouchGestureListener(object : MultiTouchListener {
            override fun onTranslate(multiTouchDetector: MultiTouchDetector) {
                if (configFrameInfo.ratioInfo.ratioType != RatioInfo.RatioType.FILL || !configFrameInfo.isEditImage) collageView?.collageViews?.forEach { if (it.isSelectedFrame) it.handleMove(multiTouchDetector) }
            }

            override fun onScale(multiTouchDetector: MultiTouchDetector) {
                if (configFrameInfo.ratioInfo.ratioType != RatioInfo.RatioType.FILL || !configFrameInfo.isEditImage) collageView?.collageViews?.forEach { if (it.isSelectedFrame) it.handleScale(multiTouchDetector) }
            }

            override fun onScaleBegin(multiTouchDetector: MultiTouchDetector) {}
            override fun onScaleEnd() {}
            override fun onRotate(multiTouchDetector: MultiTouchDetector) {
                if (configFrameInfo.ratioInfo.ratioType != RatioInfo.RatioType.FILL || !configFrameInfo.isEditImage) collageView?.collageViews?.forEach { if (it.isSelectedFrame) it.handleRotate(multiTouchDetector) }
            }
        })

        // Remembers the frame chosen as the swap source. onStickerViewAdded uses it and clears it
        // when the next frame is selected.
        binding.viewController.onSwapImage = object : ImageSwapView.SwapListener {
            override fun onSwapReady() {
                collageView?.swapViewId = null
            }

            override fun onSwapWith(id: Int) {
                collageView?.swapViewId = id
            }
        }

        // Runs only while the background picker is hidden. A panel no taller than the dimension
        // resource 2131166542 keeps the action bar shown at scale 1. A taller panel hides the bar
        // and shrinks the capture to the height left over. With a null previewSize that height is
        // the screen height minus the panel; otherwise previewSize.height times the display
        // density is also subtracted.
        binding.viewController.onRequestHideActionBar = { _, panelHeight, _ ->
            if (binding.frameBackgroundPicker.visibility != View.VISIBLE) {
                val isShowActionBar = panelHeight <= resources.getDimensionPixelSize(2131166542)
                setHideActionBar(isShowActionBar, panelHeight)
                val heightCollage = binding.frameCapture.height
                val heightScreen = requireContext().resources.displayMetrics.heightPixels
                val collageHeight = (heightScreen - panelHeight).toFloat()

                val statusBarHeight = previewSize?.let { it.height * MyApplication.instance.resources.displayMetrics.density } ?: 0f
                val collageScale = (collageHeight - statusBarHeight) / heightCollage
                if (!isShowActionBar) {
                    binding.frameCapture.animate().scaleX(min(1f, collageScale)).scaleY(min(1f, collageScale))
                } else {
                    binding.frameCapture.animate().scaleX(1f).scaleY(1f)
                }
            }
        }

        // Filter, adjust, crop and flip/rotate all act on the first collage image. The image path
        // is passed only in edit-image mode; otherwise it is null and the original bitmap is used.
        binding.viewController.onRequestAllFilter = {
            val filter = this.collageView?.firstCollageImage
            val filterEnum = filter?.getGPUManager()?.currentFilter
            val adjustValues = filter?.getGPUManager()?.adjustment
            val filterImage = if (configFrameInfo.isEditImage && filter != null) filter.imagePath else null
            val bitmapOrigin = filter?.bitmapOrigin
            binding.viewController.applyFilterBitmap(filterImage, bitmapOrigin, filterEnum, adjustValues, false)
        }

        binding.viewController.onRequestCrop = {
            val filter = this.collageView?.firstCollageImage
            if (filter != null) {
                val bitmapWidthHeight = filter.bitmapWidthHeight
                // Crop needs both bitmap sides above 20 pixels. For example, a 20x500 image gets
                // the toast instead.
                if (bitmapWidthHeight.first > 20 && bitmapWidthHeight.second > 20) {
                    val pictureId = filter.id
                    val controller = binding.viewController
                    controller.showCropImage(filter, pictureId, CropActiveAction(controller), CropShowAction(controller))
                } else {
                    showToastMessage(getString(R.string.not_support_crop_image))
                }
            }
        }

        binding.viewController.onRequestFlipRotate = {
            val filter = this.collageView?.firstCollageImage
            if (filter != null) {
                val controller = binding.viewController
                controller.showFlipRotate(filter.id, FlipRotateActiveAction(controller), FlipRotateShowAction(controller))
            }
        }

        binding.viewController.onRequestAdjust = {
            val filter = this.collageView?.firstCollageImage
            val filterEnum = filter?.getGPUManager()?.currentFilter
            val adjustValues = filter?.getGPUManager()?.adjustment
            val imagePath = filter?.imagePath
            val bitmapOrigin = filter?.bitmapOrigin
            binding.viewController.removeAllViewController()
            binding.viewController.showFilterAndAdjust(imagePath, bitmapOrigin, -1, filterEnum, adjustValues, true, true, false)
        }

        // Works as a snapshot and restore pair. onThirdAction copies drawMatrix into
        // matrixFlipRotateChange, creating it if null. onFirstAction copies that snapshot back and
        // redraws. onSecondAction drops the snapshot. onTransform applies a single flip or
        // rotation.
        binding.viewController.flipRotateChange = object : FlipRotateView.FlipRotateListener {
            override fun onSecondAction(id: Int) {
                collageView?.firstCollageImage?.matrixFlipRotateChange = null
            }

            override fun onFirstAction(id: Int) {
                collageView?.firstCollageImage?.let {
                    val matrix = it.matrixFlipRotateChange
                    if (matrix != null) {
                        it.drawMatrix.set(matrix)
                        it.invalidate()
                    }
                }
            }

            override fun onTransform(id: Int, flipRotateType: FlipRotateType) {
                collageView?.firstCollageImage?.applyFlipRotate(flipRotateType)
            }

            override fun onThirdAction(id: Int) {
                collageView?.firstCollageImage?.let {
                    if (it.matrixFlipRotateChange == null) {
                        it.matrixFlipRotateChange = Matrix()
                    }
                    it.matrixFlipRotateChange?.set(it.drawMatrix)
                }
            }
        }

        binding.backgroundPicker.onBackgroundItemListener = object : BackgroundPickerView.OnBackgroundItemListener {
            override fun onBackgroundItemChanged(categoryId: String, data: BackgroundInfo) {
                // The color picker stays open only when the item is the reset entry. Any other
                // background closes it.
                val isCurrentColor = data.describe() == BackgroundDefaults.resetId.toString()
                if (!isCurrentColor) {
                    binding.viewColorPicker.showOrHide(View.GONE, false)
                }

                if (configFrameInfo.isEditImage) {
                    SharedPrefs.getInstance().putValue(data, "KEY_EDIT_IMAGE_RECENT_BACKGROUND")
                } else {
                    SharedPrefs.getInstance().putValue(data, "KEY_COLLAGE_RECENT_BACKGROUND")
                }

                applyBackground(data)
                slideBackgroundPicker()
            }

            override fun onColorPicked(color: Int) {
                binding.viewColorPicker.startPicking(color)
                slideBackgroundPicker()
            }

            override fun onBackgroundSelected(categoryId: String, data: Any) {
                slideBackgroundPicker()
            }

            // Slides the background picker back to its fixed height after any choice.
            fun slideBackgroundPicker() {
                ViewUtils.animateHeight(binding.frameBackgroundPicker, resources.getDimensionPixelSize(2131167190))
            }
        }

        binding.viewController.onRequestBackground = {
            showBackgroundPicker()
        }

        // Done and close behave the same: both clear the selection, hide the picker and return the
        // controller to its all-view state.
        binding.backgroundPicker.onDone = {
            binding.viewController.dismissChildPanels()
            binding.viewController.onUnselectedAllView?.invoke()
            selectedViewId = -1
            collageView?.clearHandles()
            hideBackgroundPicker()
            binding.viewController.resetToAllView()
        }

        binding.backgroundPicker.onClose = {
            binding.viewController.dismissChildPanels()
            binding.viewController.onUnselectedAllView?.invoke()
            selectedViewId = -1
            collageView?.clearHandles()
            hideBackgroundPicker()
            binding.viewController.resetToAllView()
        }
    }

    /**
     * Option -1 filters the whole collage on an IO coroutine, showing progress first and passing
     * hideLoading to be called when it finishes. Any other option filters only the frame with that
     * id.
     */
    override fun showOptionPanel(option: Int, filterType: FilterSample) {
        if (option == -1) {
            val collage = collageView
            if (collage != null) {
                val showLoading: () -> Unit = { requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }
                val hideLoading: () -> Unit = { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }
                showLoading()
                launchIO { collage.setFilterImage(filterType, hideLoading) }
            }
        } else {
            val collageImage = collageView?.getCollageFrame(option)
            launchIO { filterImageCoroutine(collageImage, filterType) }
        }
    }

    /**
     * Must run after initConfig, because it hands configFrameInfo to the controller and loads the
     * banner. The layout editor opens on the grid tab only for a plain collage, meaning one
     * started with no sticker, background or font extra.
     */
    fun loadData() {
        binding.viewController.configFrameInfo = configFrameInfo
        val showTutorial = !configFrameInfo.isEditImage
                && activity?.intent?.getStringExtra("EXTRA_STICKER_ID") == null
                && activity?.intent?.getStringExtra("EXTRA_BACKGROUND_ID") == null
                && activity?.intent?.getStringExtra("EXTRA_TEXT_FONT_NAME") == null
        if (activity?.intent?.getStringExtra("EXTRA_STICKER_ID") == null
            && activity?.intent?.getStringExtra("EXTRA_BACKGROUND_ID") == null
            && activity?.intent?.getStringExtra("EXTRA_TEXT_FONT_NAME") == null
            && !configFrameInfo.isEditImage
        ) {
            binding.viewController.showLayoutEditor(EditorTab.GRID)
        }
        if (configFrameInfo.isEditImage) {
            binding.viewController.mTypeController = EditorMenuView.MenuType.EDIT_IMAGE
        }

        // The collage tutorial shows at most once. The flag defaults to true, and false is written
        // straight after it is read.
        if (showTutorial) {
            val visibleTutorialPickImage = SharedPrefs.getInstance().getValueOrDefault(true, Boolean::class.java, "KEY_TUTORIAL_COLLAGE")
            binding.tutorialCollage.showOrHide(View.GONE, visibleTutorialPickImage)
            SharedPrefs.getInstance().putValue(false, "KEY_TUTORIAL_COLLAGE")
        }

        binding.ivTutorialCollage.setOnClickListener(ClickDispatcher(this, 2))
        val idAD = getString(R.string.BANNER_BOTTOM)

        var controller: AdController? = null
        if ("admob" == "admob") {
            controller = AdController(idAD)
        }
        adController = controller
        if (controller != null) {
            // The banner controller is disabled for premium users. The banner is still requested
            // with the bottom slot and BannerAdCallback.
            controller.isEnabled = !PremiumSettings.isPremium()
        }
        adController?.let {
            it.loadBanner(0, "bottom", requireContext(), binding.adConstrain, callback = BannerAdCallback(this))
        }
    }

    /**
     * Mirrors one frame horizontally by scaling x by -1 about the bitmap's center. The flipped
     * bitmap is created before the old one is recycled, because it is the source. bitmapOrigin is
     * replaced by a mutable ARGB_8888 copy, so the original also stays mirrored, and the current
     * filter is applied again. Frames with no bitmapContent are left unchanged.
     */
    override fun switchOption(optionId: Int) {
        collageView?.getCollageFrame(optionId)?.let { collageImage ->
            val bitmap = collageImage.bitmapContent ?: return
            collageImage.mirrorFlipHorizontal = !collageImage.mirrorFlipHorizontal
            val conf = Bitmap.Config.ARGB_8888 // see other conf types
            val matrix = Matrix()
            matrix.postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
            val flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            collageImage.bitmapContent = flippedBitmap
            bitmap.recycle()
            collageImage.bitmapOrigin?.recycle()
            collageImage.bitmapOrigin = flippedBitmap.copy(conf, true)
            collageImage.applyFilter(flippedBitmap)
            collageImage.invalidate()
        }
    }

    /**
     * Same as switchOption, but mirrors vertically by scaling y by -1 and toggles
     * mirrorFlipVertical.
     */
    override fun setPanelVisibility(optionId: Int) {
        collageView?.getCollageFrame(optionId)?.let { collageImage ->
            val bitmap = collageImage.bitmapContent ?: return
            collageImage.mirrorFlipVertical = !collageImage.mirrorFlipVertical
            val conf = Bitmap.Config.ARGB_8888 // see other conf types
            val matrix = Matrix()
            matrix.postScale(1f, -1f, bitmap.width / 2f, bitmap.height / 2f)
            val flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            collageImage.bitmapContent = flippedBitmap
            bitmap.recycle()
            collageImage.bitmapOrigin?.recycle()
            collageImage.bitmapOrigin = flippedBitmap.copy(conf, true)
            collageImage.applyFilter(flippedBitmap)
            collageImage.invalidate()
        }
    }

    /**
     * Frame views in edit-image mode only reach stickerView.k(). For collages, a pending swap
     * source that differs from this frame swaps the two images and clears swapViewId. A newly
     * selected frame is then reported to the controller along with the image count. Any view that
     * is not a frame clears the selection.
     */
    override fun onStickerViewAdded(view: View) {
        if (view is CollageFrameView) {
            if (configFrameInfo.isEditImage) {
                stickerView.k()
                return
            }
            collageView?.swapViewId?.let {
                if (it != view.id) {
                    collageView?.let { collageView ->
                        val image1 = collageView.collageViews.firstOrNull { it.id == collageView.swapViewId }
                        val image2 = collageView.collageViews.firstOrNull { it.id == view.id }

                        // Both frames must still exist and differ, or the pending swap is kept.
                        if (image1 != null && image2 != null && image1 != image2) {
                            image1.swapWith(image2)
                            collageView.swapViewId = null
                        }
                    }
                }
            }

            if (view.id != selectedViewId) {
                selectedViewId = view.id
                binding.viewController.ralsaLor(
                    view.id,
                    view as BitmapSource,
                    collageView?.collageSize ?: 0,
                    false
                )
            }
            stickerView.k()
            return
        }
        stateHolder.unselectAll()
        selectedViewId = -1
    }

    /**
     * Replaces the image of one frame through the single-image picker. Request and expected result
     * code are both 20, and only the first returned path is used.
     */
    override fun onOptionChanged(optionId: Int) {
        (context as? BaseActivity)?.openImagePicker(20, PickerType.SINGLE_PICKER, "EXTRA_IMAGES", PickerArgs()) { resultCode, intent ->
            if (resultCode == 20) {
                val images = intent?.getStringArrayListExtra("EXTRA_IMAGES")
                if (images != null) {
                    images.firstOrNull()?.let { newImagePath ->
                        val collageImage = collageView?.getCollageFrame(optionId)
                        collageImage?.collageItem?.let { item ->
                            val position = item.position
                            // The old item with this position is removed and a new one appended.
                            // The list order changes, but matching still goes by position.
                            val index = imageItems.indexOfLast { it.position == position }
                            if (index != -1) {
                                imageItems.removeAt(index)
                            }
                            val addedItem = ImageItem(position, newImagePath, newImagePath)
                            imageItems.add(addedItem)
                        }

                        collageView?.let { collageView ->
                            val imageToBeSwap = collageView.collageViews.firstOrNull { it.id == optionId }
                            if (imageToBeSwap != null) {
                                imageToBeSwap.collageItem.imagePath = newImagePath
                                imageToBeSwap.collageItem.originImagePath = newImagePath
                                imageToBeSwap.loadContent(false, imageToBeSwap.collageItem, null, null, true, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Captures the collage's size, scale, stickers and drawing on an IO coroutine and starts the
     * export through the view model's history manager. It returns early if no collage exists yet.
     */
    override fun onEditorSetup() {
        launchIO {
            val collage = collageView ?: return@launchIO
            val viewModel = collageViewModel
            val size = Size(collage.width, collage.height)
            val quality = PremiumSettings.getQuality().toFloat()
            val collageInfo = collage.collageInfo
            val scaleX = collage.scaleX
            val scaleY = collage.scaleY
            val stickers = binding.stickerViewParent.stickers
            val drawingView = drawView
            val drawingBitmap = drawView.getBitmap()
            val saveTime = System.currentTimeMillis()
            // The timestamp stored as elapsedTime is the same one passed to exportCollage.
            viewModel.elapsedTime = saveTime
            viewModel.historyManager.exportCollage(
                saveTime, size, quality, collageInfo, configFrameInfo, scaleX, scaleY,
                stickers, drawingView, drawingBitmap, CollageSaveListener(viewModel)
            )
        }
    }

    override fun onAllViewUnselected() {
        selectedViewId = -1
    }

    /**
     * Sets the starting ratio, spacing and background. Edit-image mode always starts at FILL with
     * no corner, margin or padding. Collages restore the recent values: margin and padding fall
     * back to 0.2 when the stored value is missing, since the default read is -1 and any negative
     * becomes 0.2. A missing corner becomes 0. It also rebuilds imageItems with fresh view ids.
     */
    fun initConfig() {
        val ratioInfo = if (configFrameInfo.isEditImage) {
            RatioInfo(R.string.ratio_fill, R.drawable.ic_edit_option_ratio_white, RatioInfo.RatioType.FILL, ratioW = 1f, ratioH = 1f)
        } else {
            RatioOptions.findByType(SharedPrefs.getInstance().getValue(RatioInfo.RatioType::class.java, "KEY_COLLAGE_RECENT_RATIO"))
                ?: RatioOptions.defaultRatio()
        }
        configFrameInfo.ratioInfo = ratioInfo

        val corner = if (!configFrameInfo.isEditImage) {
            SharedPrefs.getInstance().getValue(Float::class.java, "KEY_COLLAGE_RECENT_RIM_CORNER") ?: 0f
        } else {
            0f
        }
        var margin: Float
        if (configFrameInfo.isEditImage) {
            margin = 0f
        } else {
            margin = SharedPrefs.getInstance().getValueOrDefault(-1f, Float::class.java, "KEY_COLLAGE_RECENT_RIM_MARGIN")
            if (margin < 0f) {
                margin = 0.2f
            }
        }
        var padding = 0f
        if (!configFrameInfo.isEditImage) {
            val savedPadding = SharedPrefs.getInstance().getValueOrDefault(-1f, Float::class.java, "KEY_COLLAGE_RECENT_RIM_PADDING")
            padding = if (savedPadding < 0f) 0.2f else savedPadding
        }
        configFrameInfo.corner = corner
        configFrameInfo.margin = margin
        configFrameInfo.padding = padding

        if (configFrameInfo.isEditImage) {
            // Remove-background mode always starts on a transparent color. Otherwise a saved
            // edit-image background is used unless it is a pattern.
            if (removeBackground) {
                val backgroundInfo = BackgroundInfo()
                backgroundInfo.backgroundColor = BackgroundDefaults.transparentModel()
                backgroundInfo.categoryBgId = "ID_COLOR"
                applyBackground(backgroundInfo)
            } else {
                var backgroundInfo = SharedPrefs.getInstance().getValue(BackgroundInfo::class.java, "KEY_EDIT_IMAGE_RECENT_BACKGROUND")
                if (backgroundInfo?.backgroundPatternModel != null) {
                    backgroundInfo = null
                }
                if (backgroundInfo == null || !backgroundInfo.hasAnyBackground()) {
                    backgroundInfo = BackgroundInfo()
                    backgroundInfo.backgroundColor = BackgroundDefaults.defaultModel()
                    backgroundInfo.categoryBgId = "ID_COLOR"
                }
                applyBackground(backgroundInfo)
            }
        } else {
            var backgroundInfo = SharedPrefs.getInstance().getValue(BackgroundInfo::class.java, "KEY_COLLAGE_RECENT_BACKGROUND")
            // A saved collage pattern is kept only when its origin URL starts with the app's
            // storage directory. Anything else, or an empty background, falls back to the default
            // color.
            if (backgroundInfo?.backgroundPatternModel != null) {
                val imageFile = backgroundInfo.backgroundPatternModel!!
                if (!imageFile.originImageUrl.startsWith(getStorageDir(""), false)) {
                    backgroundInfo = null
                }
            }
            if (backgroundInfo == null || !backgroundInfo.hasAnyBackground()) {
                backgroundInfo = BackgroundInfo()
                backgroundInfo.backgroundColor = BackgroundDefaults.defaultModel()
                backgroundInfo.categoryBgId = "ID_COLOR"
            }
            applyBackground(backgroundInfo)
        }

        // Each image gets a new id from View.generateViewId. That id is the position key that
        // frames use to find their image.
        imageItems = ArrayList(imagePaths.map { ImageItem(View.generateViewId(), it, it) })
        configFrameInfo.imagePaths = imagePaths
        configFrameInfo.imageCount = imageItems.size
        // Resolved here on the main thread: the resolver adds a lifecycle observer.
        val pickerModel = pickerViewModel
        launchIO { pickerModel.loadCategories() }
        // Removing earlier observers first stops categories being delivered twice if initConfig
        // runs again.
        pickerViewModel.categoriesLiveData.removeObservers(viewLifecycleOwner)
        pickerViewModel.categoriesLiveData.observe(viewLifecycleOwner) { data ->
            binding.backgroundPicker.updateCategories(data.data ?: ArrayList())
        }
    }

    /**
     * Recycles every bitmap in the shared BitmapCache and empties it when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val bitmaps = BitmapCache.instance.bitmaps
        for (entry in bitmaps.entries) {
            entry.value.recycle()
        }
        bitmaps.clear()
        System.gc()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These flags are set before super.onViewCreated so they are already in place while it
        // runs.
        isCollageScreen = true
        configFrameInfo.isEditImage = requireActivity().intent.getBooleanExtra("EXTRA_EDIT_IMAGE", false)
        removeBackground = requireActivity().intent.getBooleanExtra("EXTRA_REMOVE_BACKGROUND", false)
        super.onViewCreated(view, savedInstanceState)
        val size = imagePaths.size
        // An explicit template id from the intent wins. Collages otherwise reuse the template last
        // saved for this image count. Edit-image mode passes null.
        var collageId = requireActivity().intent.getStringExtra("EXTRA_COLLAGE_ID")
        if (collageId == null) {
            collageId = if (configFrameInfo.isEditImage) {
                null
            } else {
                SharedPrefs.getInstance().getValue(String::class.java, "KEY_SAVE_COLLAGE_TEMPLATE" + imagePaths.size)
            }
        }
        collageViewModel.loadTemplate(size, collageId)
        collageViewModel.collageLiveData.observe(viewLifecycleOwner) { data ->
            val templateFrame = data.data
            when (data.status) {
                LoadingState.STATE_LOADING -> {
                    requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                }

                // On success the order matters. The template must be set before initConfig, and
                // initConfig fills imageItems and configFrameInfo, which loadData and setupViews
                // use.
                LoadingState.STATE_SUCCESS -> {
                    dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                    if (templateFrame != null) {
                        setTemplateFrame(templateFrame)
                        binding.ivTutorialCollage.showOrHide(View.GONE, !configFrameInfo.isEditImage)
                        initConfig()
                        loadData()
                        setupViews()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Set only through setTemplateFrame. Reading it before the template loads throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTemplateFrame: TemplateFrame
    /**
     * The cached one-image template. Templates are compared with it by id to tell whether the
     * single-image layout is active.
     */
    private val defaultTemplate: TemplateFrame = TemplateCache.getTemplate(1)

    /**
     * Returns the template's non-null image paths, or null when no template is set.
     */
    override fun getCollageImagePaths() = configFrameInfo.templateFrame?.items?.mapNotNull { it.imagePath }

    var previewSize: Size? = null

    /** The collage's size in pixels for the chosen ratio, fitted into the pinned area. */
    var previewWidth = 0
    var previewHeight = 0

    /**
     * Fills the template's cells with images, then rebuilds or reuses the CollageView at the
     * preview size. Cells whose position matches an image item take that item. Cells still at
     * position 0 take the item with the same index. Because setTemplateFrame zeroes positions and
     * generated ids are not 0, a fresh three-cell template with items 101, 102 and 103 gets them
     * in that order.
     */
    fun applyTemplateLayout(templateFrame: TemplateFrame, imageItems: ArrayList<ImageItem>, resetBitmapMatrixChange: Boolean) {
        val frameWidth = previewWidth
        val frameHeight = previewHeight
        var cacheIndex = 0
        for (collageItem in templateFrame.items) {
            val item = imageItems.firstOrNull { it.position == collageItem.position }
            if (item != null) {
                collageItem.imagePath = item.imagePath
                collageItem.position = item.position
                collageItem.originImagePath = item.originImagePath
            } else if (collageItem.position == 0) {
                collageItem.imagePath = imageItems[cacheIndex].imagePath
                collageItem.position = imageItems[cacheIndex].position
                collageItem.originImagePath = imageItems[cacheIndex].originImagePath
            }
            cacheIndex++
        }

        // The collage is detached and then re-added with new layout params centered in
        // frameImages.
        binding.frameImages.removeView(collageView)
        val currentCollage = collageView
        if (currentCollage == null) {
            collageView = CollageView(requireContext(), templateFrame).apply {
                handleTouchViewOnCollage = stateHolder
            }
        } else {
            // The matrix-reset flag is kept only when editing a single image and the template is
            // the same one. Every other case clears it.
            currentCollage.resetBitmapMatrixChange = currentCollage.isEditImage && currentCollage.templateFrame == templateFrame && resetBitmapMatrixChange
            currentCollage.templateFrame = templateFrame
            collageView?.invalidate()
        }

        val mBaseLayoutParams1 = RelativeLayout.LayoutParams(frameWidth, frameHeight)
        mBaseLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.frameImages.removeAllViews()
        binding.frameImages.addView(collageView, mBaseLayoutParams1)

        configFrameInfo.padding = configFrameInfo.padding
        configFrameInfo.margin = configFrameInfo.margin

        collageView?.let { collageView ->
            val isEditImage = configFrameInfo.isEditImage
            val width = frameWidth.toFloat()
            val height = frameHeight.toFloat()
            val padding = configFrameInfo.padding
            val corner = configFrameInfo.corner
            val margin = configFrameInfo.margin
            val onStartLoading = HideLoadingAction(this)
            val onLoaded = RevealEditorAction(this)
            collageView.isEditImage = isEditImage
            if ((collageView.context as? BaseActivity) != null) {
                var spaceSize = padding * if (collageView.templateFrame.isVertical()) CollageView.PADDING_SCALE_VERTICAL else CollageView.PADDING_SCALE
                val spaceSize2 = margin * if (collageView.templateFrame.isVertical()) CollageView.PADDING_SCALE_VERTICAL else CollageView.PADDING_SCALE
                val radius = corner * CollageView.RADIUS_SCALE

                // Returns before any loading when the preview has not been sized yet, since a
                // width or height below 1 pixel has no space to lay out.
                if (width < 1f || height < 1f) {
                    return@let
                }

                val collageViews = collageView.collageViews
                // The first build loads every image on an IO coroutine and reveals the editor when
                // done. Later calls reuse the existing frame views synchronously.
                if (collageViews.isEmpty()) {
                    onStartLoading.invoke()
                    val itemSpace = spaceSize
                    launchIO { collageView.buildCollage(width, height, itemSpace, spaceSize2, radius, onLoaded) }
                } else {
                    System.currentTimeMillis()
                    collageView.mViewWidth = width
                    collageView.mViewHeight = height
                    // The frames are removed from the touch handler's list before being rebuilt
                    // and added back afterwards, so it never holds stale views.
                    collageView.handleTouchViewOnCollage?.let {
                        it.stickers.removeAll(collageViews)
                        it.attachTouchListeners()
                    }
                    collageView.removeAllViews()
                    // templates with inner padding apply it to every image instead of the whole layout
                    var itemPadding = 0f
                    if (collageView.templateFrame.hasInnerPadding) {
                        itemPadding = spaceSize
                        spaceSize = 0f
                    }
                    collageView.spaceExtra = spaceSize
                    val oldViews = ArrayList(collageViews)
                    collageViews.clear()
                    System.currentTimeMillis()
                    TimestampCache.trace()
                    for (collageItem in collageView.templateFrame.items) {
                        // An old frame with the same position is reused through addOrUpdateItem
                        // and keeps its image path. Old frames left unmatched are dropped.
                        val oldView = oldViews.firstOrNull { it.collageItem.position == collageItem.position }
                        if (oldView != null) {
                            collageItem.imagePath = oldView.collageItem.imagePath
                        }
                        val newView = collageView.addOrUpdateItem(oldView, collageItem, itemPadding, radius, null)
                        if (oldView != null) {
                            oldViews.remove(oldView)
                        }
                        newView.setOnFrameSelectedChange(collageView)
                        collageViews.add(newView)
                        System.currentTimeMillis()
                        TimestampCache.trace()
                    }
                    collageView.handleTouchViewOnCollage?.let {
                        it.stickers.addAll(collageViews)
                        it.attachTouchListeners()
                    }
                    collageView.spaceMargin = spaceSize2
                    System.currentTimeMillis()
                    TimestampCache.trace()
                    onLoaded.invoke()
                }
            }
        }
        stateHolder.unselectAll()
        selectedViewId = -1
    }

    /**
     * Fits the ratio into the available area by taking the smaller of the two scale factors, using
     * stickerCount as the available width and stickerIndex as the height. For example, 1000 by
     * 1200 with a 3:4 ratio gives min(333.3, 300) = 300, so the preview is 900x1200. The capture
     * frame is then scaled to fit inside framePinImages.
     */
    fun resizeCollageFrame(ratioInfo: RatioInfo) {
        val scaleLayout = min(stickerCount / ratioInfo.width, stickerIndex / ratioInfo.height)
        val pas = binding.frameImages.layoutParams as RelativeLayout.LayoutParams
        previewWidth = (ratioInfo.width * scaleLayout).roundToInt()
        previewHeight = (ratioInfo.height * scaleLayout).roundToInt()
        pas.width = previewWidth
        pas.height = previewHeight
        binding.frameImages.layoutParams = pas

        applyTemplateLayout(mTemplateFrame, imageItems, true)

        val imagesParams = binding.frameImages.layoutParams
        imagesParams.width = previewWidth
        imagesParams.height = previewHeight
        binding.frameImages.layoutParams = imagesParams
        val captureParams = binding.frameCapture.layoutParams
        captureParams.width = previewWidth
        captureParams.height = previewHeight
        binding.frameCapture.layoutParams = captureParams
        val scaleCapture = min(binding.framePinImages.width.toFloat() / previewWidth, binding.framePinImages.height.toFloat() / previewHeight)
        binding.frameCapture.animate().scaleX(scaleCapture).scaleY(scaleCapture)
    }

    /**
     * In edit-image mode a FILL ratio takes its shape from the first image's bitmap, or from its
     * file size if no bitmap is loaded. It forces the one-image template and runs the layout again
     * without resetting matrices. Other ratios are saved as the recent ratio. A CANCEL option
     * reapplies the snapshot matrices after the layout.
     */
    fun applyRatioChange(ratioInfo: RatioInfo, configOption: HandleOffset?, resetBitmapMatrixChange: Boolean) {
        val ratioType = ratioInfo.ratioType
        if (configFrameInfo.isEditImage && ratioType == RatioInfo.RatioType.FILL) {
            val bitmap = collageView?.firstCollageImage?.bitmap
            val size = if (bitmap != null) {
                Size(bitmap.width, bitmap.height)
            } else {
                BitmapUtils.readFileSize(imageItems.getOrNull(0)?.imagePath ?: "")
            }
            ratioInfo.width = size.width.toFloat()
            ratioInfo.height = size.height.toFloat()
            configFrameInfo.ratioInfo = ratioInfo
            setTemplateFrame(TemplateCache.getTemplate(1))
            resizeCollageFrame(configFrameInfo.ratioInfo)
            applyTemplateLayout(mTemplateFrame, imageItems, false)
            if (configOption == HandleOffset.CANCEL) {
                collageView?.applyBitmapMatrices()
            }
        } else {
            SharedPrefs.getInstance().putValue(ratioType, "KEY_COLLAGE_RECENT_RATIO")
            configFrameInfo.ratioInfo = ratioInfo
            resizeCollageFrame(configFrameInfo.ratioInfo)
            applyTemplateLayout(mTemplateFrame, imageItems, resetBitmapMatrixChange)
            if (configOption == HandleOffset.CANCEL) {
                collageView?.applyBitmapMatrices()
            }
        }
    }

    /**
     * Mirrors showOptionPanel but applies adjustments instead of filters: -1 covers the whole
     * collage with progress shown, and any other value covers one frame.
     */
    override fun showSubPanel(option: Int, filterType: FilterSample) {
        if (option == -1) {
            val collage = collageView
            if (collage != null) {
                val showLoading: () -> Unit = { requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }
                val hideLoading: () -> Unit = { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }
                showLoading()
                launchIO { collage.setAdjustImage(filterType, hideLoading) }
            }
        } else {
            val collageImage = collageView?.getCollageFrame(option)
            launchIO { adjustImageCoroutine(collageImage, filterType) }
        }
    }

    /**
     * Zeroes every cell position so that applyTemplateLayout assigns images to cells by index. The
     * template is also stored in configFrameInfo.
     */
    fun setTemplateFrame(templateFrame: TemplateFrame) {
        mTemplateFrame = templateFrame
        mTemplateFrame.items.forEach { it.position = 0 }
        configFrameInfo.templateFrame = templateFrame
    }

    /**
     * Adds each path with a new view id. The add-photo item is offered only while there are fewer
     * than 15 images.
     */
    fun addImages(paths: ArrayList<String>) {
        for (path in paths) {
            imageItems.add(ImageItem(View.generateViewId(), path, path))
        }
        binding.viewController.setItemAddPhoto(imageItems.size < 15)
        configFrameInfo.imageCount = imageItems.size
        ArrayList(imageItems.map { it.imagePath })
    }

    /**
     * A null position matches nothing, so the list stays the same and only the count and add-photo
     * state are refreshed.
     */
    fun removeImageItem(position: Int?) {
        val index = imageItems.indexOfLast { position != null && it.position == position }
        if (index != -1) {
            imageItems.removeAt(index)
        }
        binding.viewController.setItemAddPhoto(imageItems.size < 15)
        configFrameInfo.imageCount = imageItems.size
        ArrayList(imageItems.map { it.imagePath })
    }

    /**
     * Undoes showBackgroundPicker. A height of 0 hands framePinImages back to its constraints
     * between viewLine and the ad view. The capture returns to scale 1, and the picker is reset to
     * its fixed height.
     */
    fun hideBackgroundPicker() {
        binding.viewColorPicker.showOrHide(View.GONE, false)
        binding.frameBackgroundPicker.showOrHide(View.GONE, false)
        val pinParams = binding.framePinImages.layoutParams
        pinParams.height = 0
        binding.framePinImages.layoutParams = pinParams
        binding.viewLine.showOrHide(View.GONE, true)
        binding.actionBar.showOrHide(View.GONE, true)
        binding.frameBackgroundPicker.showOrHide(View.GONE, false)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutRoot)
        constraintSet.clear(binding.framePinImages.id, ConstraintSet.TOP)
        constraintSet.clear(binding.framePinImages.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.framePinImages.id, ConstraintSet.BOTTOM, binding.adConstrain.id, ConstraintSet.TOP)
        constraintSet.connect(binding.framePinImages.id, ConstraintSet.TOP, binding.viewLine.id, ConstraintSet.BOTTOM)
        constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(2131166542))
        constraintSet.applyTo(binding.layoutRoot)
        binding.frameCapture.animate().scaleX(1f).scaleY(1f)
        val pickerParams = binding.frameBackgroundPicker.layoutParams
        pickerParams.height = resources.getDimensionPixelSize(2131167190)
        binding.frameBackgroundPicker.layoutParams = pickerParams
    }

    /**
     * Animates the change by moving bounds first and then fading in. When the bar is shown, the
     * pinned area sits below viewLine with the standard bottom margin. When it is hidden, the area
     * starts at the parent's top and leaves bottomMargin for the panel.
     */
    fun setHideActionBar(isShowActionBar: Boolean, bottomMargin: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutRoot)
        val transition = TransitionSet()
        transition.ordering = TransitionSet.ORDERING_SEQUENTIAL
        transition.addTransition(ChangeBounds())
        transition.addTransition(Fade(Fade.IN))
        TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)
        constraintSet.setVisibility(binding.actionBar.id, if (isShowActionBar) View.VISIBLE else View.GONE)
        constraintSet.setVisibility(binding.viewLine.id, if (isShowActionBar) View.VISIBLE else View.GONE)
        constraintSet.clear(binding.framePinImages.id, ConstraintSet.TOP)
        if (isShowActionBar) {
            constraintSet.connect(binding.framePinImages.id, ConstraintSet.TOP, binding.viewLine.id, ConstraintSet.BOTTOM)
            constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(2131166542))
        } else {
            constraintSet.connect(binding.framePinImages.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, bottomMargin)
        }
        constraintSet.applyTo(binding.layoutRoot)
    }

    /**
     * Reserves the picker's height at the bottom and shrinks the capture to fit the rest. For
     * example, 2000 minus 700 gives 1300; a capture of 1600 then scales to 0.8125, capped at 1.
     * The scroll listener gets two thirds of the screen height minus the minimum picker height as
     * its limit.
     */
    fun showBackgroundPicker() {
        val heightCapture = binding.frameCapture.height
        val heightPixels = requireContext().resources.displayMetrics.heightPixels
        val pickerHeight = resources.getDimensionPixelSize(2131167190)
        val pinHeight = heightPixels - pickerHeight
        val scale = pinHeight.toFloat() / heightCapture
        val pinParams = binding.framePinImages.layoutParams
        pinParams.height = pinHeight
        binding.framePinImages.layoutParams = pinParams
        binding.frameCapture.animate().scaleX(min(1f, scale)).scaleY(min(1f, scale))
        binding.viewLine.showOrHide(View.GONE, false)
        binding.actionBar.showOrHide(View.GONE, false)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.layoutRoot)
        constraintSet.setMargin(binding.framePinImages.id, ConstraintSet.BOTTOM, pickerHeight)
        constraintSet.applyTo(binding.layoutRoot)
        binding.frameBackgroundPicker.showOrHide(View.GONE, true)
        binding.backgroundPicker.applyConfigFrame(configFrameInfo)
        val minPickerHeight = resources.getDimensionPixelSize(2131167132)
        binding.backgroundPicker.onScrollListener = (
            BackgroundPickerListener(this, (heightPixels / 3f * 2).toInt() - minPickerHeight, heightPixels, minPickerHeight)
        )
    }

    /**
     * Created on first use and kept for the fragment's lifetime.
     */
    private val collageViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        CollageImageViewModel()
    }
    private val pickerViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        BackgroundPickerViewModel()
    }

    companion object

    /**
     * Holds the view id of the selected frame, or -1 when none is selected.
     */
    var selectedViewId = -1

    /**
     * One image in the collage. position is the generated view id used to match template cells and
     * frames. originImagePath is fixed at creation.
     */
    class ImageItem(val position: Int, var imagePath: String, val originImagePath: String)

    var removeBackground = false
    var isCollageScreen = false
    var adController: AdController? = null
    /**
     * Ordered list of the collage's images. The image picker caps it at 15 entries.
     */
    var imageItems = arrayListOf<ImageItem>()
}
