/*
 * A single-photo editor screen that binds its layout, learns the picked photo's pixel size and
 * fits a frame for the chosen aspect ratio. initViews decodes the first picked image on an IO
 * coroutine. On the main thread it copies the image size into defaultFrameSize, sets that as the
 * edit state's ratio and configures the editor controller. Ratio picks from the controller go to
 * onChangeRatio, which gives the collage layout, the photo sticker container and the capture frame
 * one common size; updateFrameScale then shrinks the capture frame when a tall panel hides the
 * action bar. Crop, flip/rotate, adjust, filter, replace and save all act on the container's photo
 * sticker view, and imageWidth/imageHeight, defaultFrameSize, frameWidth/frameHeight and
 * actionBarHeight are shared state that image loads, ratio changes and panel changes rewrite.
 */
package ralsalor

import app.sticker.text.DefaultBitmapSticker
import admob.AdmobLoader
import ads.AdLoader
import android.graphics.Matrix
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
import androidx.core.view.get
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.background3.BackgroundInfo
import ads.fragment.BaseActivity
import ads.fragment.BaseEditImageFragment
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.module.stickermodule.ParentStickerLayout
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.ralsalor.RalsaLorViewModel
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.valdaza.minebex.widget.StatusBarSpacer
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditImage
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import app.binding.CollageEditorBinding2
import minebex.editor.CollageEditorView
import minebex.editor.ConfigOption
import app.filter.FilterSample
import ui.fliprotate.FlipRotateType
import ui.fliprotate.FlipRotateView
import app.gesture.MultiTouchDetector.MultiTouchListener
import app.image.BitmapUtils
import app.editor.model.ScanResult
import kotlin.math.min
import kotlin.math.roundToInt
import app.collage.editor.LayoutEditorListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sticker2.PhotoStickerView
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer as PickerConfig
import app.ratio.RatioInfo
import app.ratio.RatioInfo.RatioType
import app.stickerlayout.PhotoStickerLayout
import app.sticker.StickerType
import app.gesture.MultiTouchDetector
import touch.StickerHolder
import unnamed.setClickListener
import app.util3.TimestampCache
import app.util3.TextSpanUtils.setVisibleOr
import utils.getScreenWidth
import app.util3.hideKeyboard
import app.util3.launchIO
import app.util3.launchMain
import util.openImagePicker
import app.brush.bitmap
import app.brush.setEditable

/**
 * Editor fragment whose overrides hand the base class views read from binding, so they are only
 * usable after createBinding has run; every photo action first checks stickerContainer and its
 * photo sticker view and does nothing while either is null.
 */
class RalsaLorFragment : BaseEditImageFragment<CollageEditorBinding2>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Resolved lazily through Koin; the viewModel override returns this same instance, so the base
     * class and onEditorSetup work on one view model.
     */
    val editViewModel: RalsaLorViewModel by viewModel()

    /**
     * Path of the first picked image, set in initViews; it stays an empty string when no path was
     * passed, and getSourcePaths returns it.
     */
    var imagePath = ""

    /**
     * Holder of the photo sticker view. It is null until assigned, and each use goes through a
     * null check or safe call.
     */
    var stickerContainer: PhotoStickerLayout? = null

    /**
     * Pixel size of the current photo. Both start at 1 and fall back to 1 when decoding fails, so
     * width-to-height ratios built from them never divide by zero.
     */
    var imageWidth = 1f

    var imageHeight = 1f

    /**
     * The width and height ratios of this shared instance are overwritten with the image's pixel
     * size. Once it is assigned to editState, FILL mode therefore tracks the image's own
     * aspect.
     */
    val defaultFrameSize = RatioInfo(R.string.normal_mode, R.drawable.img_1_1, RatioType.FILL, ratioW = 1f, ratioH = 1f)

    /**
     * Last panel height reported by the hide-action-bar request; onChangeRatio passes it back to
     * updateFrameScale so a new ratio keeps the current shrink, and its start value of 0 keeps the
     * action bar shown.
     */
    var actionBarHeight = 0

    /** The photo's frame in pixels for the chosen ratio, fitted into the pinned area. */
    var frameWidth = 0
    var frameHeight = 0

    override val title: String get() = "INTER_EDIT_SAVE"

    /**
     * Each of these getters reads through binding on every access rather than caching a view.
     */
    override val adView: FrameAds get() = binding.adConstrain

    override val backgroundView: ImageBackground get() = binding.ivBackgroundFrame

    override val overlayContainer: FrameLayout get() = binding.bushFrame

    override val frameStickerView: FrameStickerView? get() = binding.frameStickerView

    override val viewModel: ImageSaverViewModel get() = editViewModel

    override val collageLayout: ParentCollageLayout get() = binding.frameImages

    override val colorPickerView: SelectColorView? get() = binding.viewColorPicker

    override val stickerView: StickerView get() = binding.stickerViewParent

    override val editorView: CollageEditorView get() = binding.viewController

    override val confirmView: View get() = binding.tvNextProcess

    override val shareView: ShareView get() = binding.shareView

    override val touchHandleView: ViewHandleTouch? get() = binding.touchHandler

    /**
     * Inflates without attaching to the parent, then looks up each child by id and fails at once
     * with the resource name when one is missing; the order of arguments to CollageEditorBinding2
     * must match its constructor.
     */
    override fun createBinding(inflater: LayoutInflater, viewParent: ViewGroup?): CollageEditorBinding2 {
        val rootView = inflater.inflate(R.layout.editone_image_fragment, viewParent, false)

        // Every child view is required; a missing one fails with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val actionBar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.actionBar)
            ?: missingView(R.id.actionBar)
        val adConstrain = ViewBindings.findChildViewById<FrameAds>(rootView, R.id.adConstrain)
            ?: missingView(R.id.adConstrain)
        val bushFrame = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.bushFrame)
            ?: missingView(R.id.bushFrame)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws; the same view
        // is passed as both the first and the fifth binding argument.
        val contentLayout = rootView as ConstraintLayout
        val frameCapture = ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.frameCapture)
            ?: missingView(R.id.frameCapture)
        val frameImages = ViewBindings.findChildViewById<ParentCollageLayout>(rootView, R.id.frameImages)
            ?: missingView(R.id.frameImages)
        val bottomLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.bottomLayout)
            ?: missingView(R.id.bottomLayout)
        val frameStickerView = ViewBindings.findChildViewById<FrameStickerView>(rootView, R.id.frameStickerView)
            ?: missingView(R.id.frameStickerView)
        // The result is discarded; these lookups only check that imgIcon, statusBar and tvTitle
        // exist.
        ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.imgIcon)
            ?: missingView(R.id.imgIcon)
        val ivBack = ViewBindings.findChildViewById<View>(rootView, R.id.ivBack)
            ?: missingView(R.id.ivBack)
        val ivBackgroundFrame = ViewBindings.findChildViewById<ImageBackground>(rootView, R.id.ivBackgroundFrame)
            ?: missingView(R.id.ivBackgroundFrame)
        val shareView = ViewBindings.findChildViewById<ShareView>(rootView, R.id.shareView)
            ?: missingView(R.id.shareView)
        ViewBindings.findChildViewById<StatusBarSpacer>(rootView, R.id.statusBar)
            ?: missingView(R.id.statusBar)
        val parentStickerLayout = ViewBindings.findChildViewById<ParentStickerLayout>(rootView, R.id.parentStickerLayout)
            ?: missingView(R.id.parentStickerLayout)
        val stickerViewParent = ViewBindings.findChildViewById<StickerView>(rootView, R.id.stickerViewParent)
            ?: missingView(R.id.stickerViewParent)
        val tvNextProcess = ViewBindings.findChildViewById<TextView>(rootView, R.id.tvNextProcess)
            ?: missingView(R.id.tvNextProcess)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)
        val viewColorPicker = ViewBindings.findChildViewById<SelectColorView>(rootView, R.id.viewColorPicker)
            ?: missingView(R.id.viewColorPicker)
        val viewController = ViewBindings.findChildViewById<ViewControllerEditImage>(rootView, R.id.viewController)
            ?: missingView(R.id.viewController)
        val touchHandler = ViewBindings.findChildViewById<ViewHandleTouch>(rootView, R.id.touchHandler)
            ?: missingView(R.id.touchHandler)
        val bottomDivider = ViewBindings.findChildViewById<View>(rootView, R.id.bottomDivider)
            ?: missingView(R.id.bottomDivider)
        return CollageEditorBinding2(
            contentLayout,
            actionBar,
            adConstrain,
            bushFrame,
            contentLayout,
            frameCapture,
            frameImages,
            bottomLayout,
            frameStickerView,
            ivBack,
            ivBackgroundFrame,
            shareView,
            parentStickerLayout,
            stickerViewParent,
            tvNextProcess,
            viewColorPicker,
            viewController,
            touchHandler,
            bottomDivider
        )
    }

    /**
     * Applies the adjust filter to the photo on an IO coroutine; id is ignored, and nothing runs
     * when there is no photo view.
     */
    override fun showSubPanel(id: Int, filterType: FilterSample) {
        val photoStickerView = stickerContainer?.getPhotoStickerView()
        launchIO { photoStickerView?.applyAdjust(filterType) }
    }

    /**
     * Runs the base listener setup first, then wires the back button, the drawing toggle, the
     * controller's panel requests, the color picker and the touch handler.
     */
    override fun initListener() {
        super.initListener()
        binding.ivBack.setClickListener {
            activity?.hideKeyboard()
            activity?.finish()
        }
        // Enabling drawing raises drawView above the other views, and the action bar is hidden
        // exactly while drawing is on because updateButtonLayout gets !enabled.
        binding.viewController.setOnEnableDrawing { enabled ->
            if (enabled) drawView.bringToFront()
            drawView.setEditable(enabled)
            updateButtonLayout(getEditBarHeight().toInt(), !enabled)
        }
        // The third action snapshots the flip flags and the background matrix, the first calls
        // restoreState on the photo, and the second drops the snapshot by nulling savedMatrix.
        binding.viewController.setFlipRotateChange(object : FlipRotateView.FlipRotateListener {
            override fun onSecondAction(id: Int) {
                val photoStickerView = stickerContainer?.getPhotoStickerView()
                if (photoStickerView != null) {
                    photoStickerView.savedMatrix = null
                }
            }

            override fun onFirstAction(id: Int) {
                stickerContainer?.getPhotoStickerView()?.restoreState()
            }

            override fun onTransform(id: Int, flipRotateType: FlipRotateType) {
                stickerContainer?.getPhotoStickerView()?.flipRotate(flipRotateType)
            }

            override fun onThirdAction(id: Int) {
                val photoStickerView = stickerContainer?.getPhotoStickerView()
                if (photoStickerView != null) {
                    // Remember the current flip state and matrix so a cancel can restore them
                    photoStickerView.lastFlippedHorizontal = photoStickerView.flippedHorizontal
                    photoStickerView.lastFlippedVertical = photoStickerView.flippedVertical
                    // The Matrix is allocated once and reused; set copies matrixBg's values, so
                    // later changes to matrixBg leave the snapshot unchanged.
                    if (photoStickerView.savedMatrix == null) {
                        photoStickerView.savedMatrix = Matrix()
                    }
                    photoStickerView.savedMatrix?.set(photoStickerView.matrixBg)
                }
            }
        })
        binding.viewController.setOnLayoutEditorListener(object : LayoutEditorListener {
            override fun onChanged() {
            }

            // Every ratio the controller attaches goes through onChangeRatio; configOption is not
            // used.
            override fun onElementAttached(ratio: RatioInfo, configOption: ConfigOption) {
                onChangeRatio(ratio)
            }

            override fun onReset() {
            }

            override fun onFinished() {
                TimestampCache.timestamps
                binding.viewColorPicker.setVisibleOr(View.GONE, false)
            }

            // A background chosen in the controller is passed straight to the base class's
            // applyBackground.
            override fun onItemUpdated(backgroundInfo: BackgroundInfo) {
                applyBackground(backgroundInfo)
            }

            // Opens the color picker on the color the controller reports.
            override fun onIndexChanged(color: Int) {
                TimestampCache.timestamps
                binding.viewColorPicker.startPicking(color)
            }
        })
        // Touch down reopens the host activity's picker on the last color, each change reopens it
        // on the new color, and touch up hides this view; when the activity is not a BaseActivity
        // the safe cast yields null and nothing opens.
        binding.viewColorPicker.setOnSelectColorListener(object : SelectColorView.OnSelectColorListener {
            override fun onTouchDown(type: Int, selectColorView: SelectColorView) {
                (activity as? BaseActivity)?.openColorPicker(type, selectColorView.getLastColor())
            }

            override fun onColorChanged(type: Int, selectColorView: SelectColorView, color: Int) {
                (activity as? BaseActivity)?.openColorPicker(type, color)
            }

            override fun onTouchUp(selectColorView: SelectColorView) {
                binding.viewColorPicker.setVisibleOr(View.GONE, false)
            }
        })
        // Crop opens only when both bitmap sides exceed 20 pixels; a 15 by 400 bitmap, for
        // example, shows the not-supported toast instead.
        binding.viewController.setOnRequestCrop {
            val photoStickerView = stickerContainer?.getPhotoStickerView()
            if (photoStickerView != null) {
                val bitmapSize = photoStickerView.getBitmapWidthHeight()
                if (bitmapSize.first > 20 && bitmapSize.second > 20) {
                    binding.viewController.showCrop(photoStickerView, photoStickerView.id)
                } else {
                    showToastMessage(getString(R.string.current_image_not_support_to_edit))
                }
            }
        }
        binding.viewController.setOnRequestFlipRotate {
            val photoStickerView = stickerContainer?.getPhotoStickerView()
            if (photoStickerView != null) {
                binding.viewController.showFlipRotate(photoStickerView.id)
            }
        }
        // Reads the photo's current filter, adjust values, path and original bitmap. Each is null
        // when there is no photo view, yet showAdjust is still called. Other panels are hidden
        // first, which the filter request below does not do.
        binding.viewController.setOnRequestAdjust {
            val photoStickerView = stickerContainer?.getPhotoStickerView()
            val controller: CollageEditorView = binding.viewController
            val currentFilter = photoStickerView?.getGPUManager()?.currentFilter
            val adjustValues = photoStickerView?.getGPUManager()?.filterGroup?.adjustValues
            val imagePath = photoStickerView?.getImagePath()
            val bitmapOrigin = photoStickerView?.getBitmapOrigin()
            controller.hideAllPanels()
            controller.showAdjust(
                imagePath,
                bitmapOrigin,
                -1,
                currentFilter,
                adjustValues,
                true,
                true,
                false
            )
        }
        // Same inputs as the adjust request, but opens the full filter list without hiding other
        // panels first.
        binding.viewController.setOnRequestAllFilter {
            val photoStickerView = stickerContainer?.getPhotoStickerView()
            val controller = binding.viewController
            val currentFilter = photoStickerView?.getGPUManager()?.currentFilter
            val adjustValues = photoStickerView?.getGPUManager()?.filterGroup?.adjustValues
            val imagePath = photoStickerView?.getImagePath()
            val bitmapOrigin = photoStickerView?.getBitmapOrigin()
            controller.showAllFilter(
                imagePath,
                bitmapOrigin,
                currentFilter,
                adjustValues,
                false
            )
        }
        // Only the end of a scale gesture acts: when the held sticker is a description sticker,
        // the text editor opens. A null holder compares as null against the type and does nothing.
        binding.touchHandler.setMultiTouchGestureListener(object : MultiTouchListener {
            override fun onScaleBegin(detector: MultiTouchDetector) {
            }

            override fun onScale(detector: MultiTouchDetector) {
            }

            override fun onScaleEnd() {
                val stickerHolder = binding.parentStickerLayout.stickerHolder
                if (stickerHolder?.let { StickerHolder.getStickerType(it) } == StickerType.DESCRIPTION_STICKER) {
                    binding.viewController.showTextEditor()
                }
            }

            override fun onTranslate(detector: MultiTouchDetector) {
            }

            override fun onRotate(detector: MultiTouchDetector) {
            }
        })
        // Stores the reported panel height before rescaling, so later ratio changes reuse it; the
        // view argument is ignored.
        binding.viewController.setOnRequestHideActionBar { _, height, view ->
            actionBarHeight = height
            updateFrameScale(height)
        }
    }

    fun initObserver() {
    }

    /**
     * Acts only when the picked id matches the current photo view. It reloads the image while
     * keeping the flip flags, the GPU manager and the origin path, and refreshes the image size
     * and defaultFrameSize. The ratio fitting is rerun only in FILL mode, so fixed ratios keep
     * their frame.
     */
    override fun onImagePicked(uri: Uri, id: Int) {
        val photoStickerView = stickerContainer?.getPhotoStickerView()
        if (photoStickerView != null && photoStickerView.id == id) {
            // A Uri without a path loads an empty path.
            val imagePath = uri?.path ?: ""
            val flippedHorizontal = photoStickerView.flippedHorizontal
            val flippedVertical = photoStickerView.flippedVertical
            val gpuManager = photoStickerView.getGPUManager()
            val originPath = photoStickerView.getOriginPath()
            photoStickerView.loadImage(
                ScanResult(
                    null,
                    null,
                    flippedHorizontal,
                    true,
                    flippedVertical,
                    gpuManager,
                    imagePath,
                    originPath
                )
            )

            val bitmapSize = photoStickerView.getBitmapWidthHeight()
            imageWidth = bitmapSize.first.toFloat()
            imageHeight = bitmapSize.second.toFloat()
            defaultFrameSize.widthRatio = imageWidth
            defaultFrameSize.heightRatio = imageHeight
            // For example, in FILL mode a new 4000 by 3000 photo refits the frame to 4:3, while
            // under a fixed 1:1 ratio the frame stays as it was.
            if (editState.ratioInfo.ratioType == RatioType.FILL) {
                onChangeRatio(defaultFrameSize)
            }
        }
    }

    /**
     * Applies the chosen filter to the photo on an IO coroutine; id is ignored.
     */
    override fun showOptionPanel(id: Int, filter: FilterSample) {
        val photoStickerView = stickerContainer?.getPhotoStickerView()
        launchIO { photoStickerView?.applyFilter(filter) }
    }

    override fun switchOption(id: Int) {
    }

    override fun setPanelVisibility(id: Int) {
    }

    /**
     * Decodes the image off the main thread, bounded by the screen width, to learn its size, then
     * switches to the main thread before touching views. setConfigFrameInfo must run before
     * initConfig so the controller starts from this edit state.
     */
    override fun initViews() {
        super.initViews()
        launchIO {
            // With no picked images the path is empty, decoding presumably yields no bitmap, and
            // the size falls back to 1 by 1.
            imagePath = imagePaths.firstOrNull() ?: ""
            val bitmap = BitmapUtils.decodeBitmap(imagePath, MyApplication.instance.getScreenWidth())
            val imageSize = if (bitmap != null) {
                Size(bitmap.width, bitmap.height)
            } else {
                Size(1, 1)
            }
            imageWidth = imageSize.width.toFloat()
            imageHeight = imageSize.height.toFloat()
            launchMain {
                defaultFrameSize.widthRatio = imageWidth
                defaultFrameSize.heightRatio = imageHeight
                editState.ratioInfo = defaultFrameSize
                val controller: CollageEditorView = binding.viewController
                controller.setConfigFrameInfo(editState)
                controller.initConfig()

                val adId = getString(R.string.id_inter_splash)
                // Loads an ad with the id_inter_splash string id into adConstrain, with canShowAds
                // false for premium users and AdsCallback handling the closed event.
                val adLoader: AdLoader? = if ("admob" == "admob") AdmobLoader(adId) else null
                if (adLoader != null) {
                    adLoader.canShowAds = !PremiumSettings.isPremium()
                    val context = requireContext()
                    adLoader.loadAds(
                        0,
                        context = context,
                        adsContainer = binding.adConstrain,
                        onAdClosed = AdsCallback(this@RalsaLorFragment)
                    )
                }
            }
        }
    }

    /**
     * Opens a single-image picker with request code 20 and acts only when the result code is 20
     * and a first path exists. It then replaces the sticker that p returns for stickerIndex on an
     * IO coroutine, passing null when that value is not a DefaultBitmapSticker.
     */
    override fun onOptionChanged(stickerIndex: Int) {
        val baseActivity = context as? BaseActivity
        if (baseActivity != null) {
            baseActivity.openImagePicker(20, ActivityType.SINGLE_PICKER, "EXTRA_IMAGES", PickerConfig()) { code, data ->
                if (code == 20) {
                    val pickedPaths = data?.getStringArrayListExtra("EXTRA_IMAGES")
                    if (pickedPaths != null) {
                        val path = pickedPaths.firstOrNull()
                        if (path != null) {
                            val sticker = binding.stickerViewParent.p(stickerIndex)
                            launchIO { ReplaceImageCoroutine(path, this@RalsaLorFragment, sticker as? DefaultBitmapSticker).replaceImage() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the export on an IO coroutine, and only when a container exists. The output size is
     * the container's current size, the quality setting gives the scale, and the photo view list
     * holds zero or one entries. elapsedTime receives the same timestamp that exportCollage gets,
     * and ProgressObserver wraps the view model.
     */
    override fun onEditorSetup() {
        launchIO {
            stickerContainer?.let { container ->
                val viewModel = editViewModel
                val photoStickerViews = ArrayList<PhotoStickerView>()
                val photoStickerView = container.getPhotoStickerView()
                if (photoStickerView != null) {
                    photoStickerViews.add(photoStickerView)
                }
                val size = Size(container.width, container.height)
                val saveScale = PremiumSettings.getQuality().toFloat()
                val configFrameInfo = editState
                val stickers = binding.stickerViewParent.stickers
                val brushView = drawView
                val brushBitmap = drawView.bitmap
                val saveTime = System.currentTimeMillis()
                viewModel.elapsedTime = saveTime
                viewModel.historyManager.exportCollage(
                    saveScale,
                    saveTime,
                    brushBitmap,
                    size,
                    brushView,
                    configFrameInfo,
                    photoStickerViews,
                    stickers,
                    ProgressObserver(viewModel)
                )
            }
        }
    }

    /**
     * Returns a one-item list that holds an empty string until initViews sets imagePath.
     */
    fun getSourcePaths(): List<String> {
        return mutableListOf(imagePath)
    }

    /**
     * Stores the ratio and allows touch on the container only outside FILL, so in FILL the photo
     * cannot be dragged. FILL takes the bitmap's size as the ratio. The frame is fitted into the
     * bounds from stickerCount and stickerIndex, and the collage layout, the container and the
     * capture frame are all sized to it. The action bar shrink is then reapplied.
     */
    fun onChangeRatio(ratio: RatioInfo) {
        editState.ratioInfo = ratio
        val ratioType = ratio.ratioType
        stickerContainer?.setEnableTouch(ratioType != RatioType.FILL)
        var ratioWidth = ratio.widthRatio
        var ratioHeight = ratio.heightRatio
        // In fill mode the frame follows the size of the loaded bitmap
        if (ratioType == RatioType.FILL) {
            val photoStickerView = stickerContainer?.getPhotoStickerView()
            if (photoStickerView != null) {
                val bitmapSize = photoStickerView.getBitmapWidthHeight()
                imageWidth = bitmapSize.first.toFloat()
                ratioHeight = bitmapSize.second.toFloat()
                imageHeight = ratioHeight
                ratioWidth = imageWidth
                defaultFrameSize.widthRatio = ratioWidth
                defaultFrameSize.heightRatio = ratioHeight
            }
        }
        // The smaller factor keeps both sides within bounds: with bounds 1080 and 1500 and a 4000
        // by 3000 ratio, the scale is min(0.27, 0.5) = 0.27, which gives a 1080 by 810 frame.
        val scale = min(stickerCount / ratioWidth, stickerIndex / ratioHeight)
        frameWidth = (ratioWidth * scale).roundToInt()
        frameHeight = (ratioHeight * scale).roundToInt()

        val frameImages: View = binding.frameImages
        val imagesParams = frameImages.layoutParams
        imagesParams.width = frameWidth
        imagesParams.height = frameHeight
        // Assigning layoutParams back is what makes the view lay out again at the new size.
        frameImages.layoutParams = imagesParams
        val container = stickerContainer
        if (container != null) {
            val containerParams = container.layoutParams
            containerParams.width = frameWidth
            containerParams.height = frameHeight
            container.layoutParams = containerParams
            // In FILL the single photo view gets the frame size and refits itself; under other
            // ratios every PhotoStickerView child is resized, and children of other types are
            // skipped.
            if (ratioType == RatioType.FILL) {
                val layer = stickerContainer
                if (layer != null) {
                    val width = frameWidth
                    val height = frameHeight
                    val photoStickerView = layer.getPhotoStickerView()
                    if (photoStickerView != null) {
                        photoStickerView.viewWidth = width
                        photoStickerView.viewHeight = height
                        photoStickerView.fitToView()
                    }
                }
            } else {
                val layer = stickerContainer
                if (layer != null) {
                    val width = frameWidth
                    val height = frameHeight
                    for (index in 0 until layer.childCount) {
                        (layer[index] as? PhotoStickerView)?.resize(width, height)
                    }
                }
            }
        }

        val frameCapture: View = binding.frameCapture
        val captureParams = frameCapture.layoutParams
        captureParams.width = frameWidth
        captureParams.height = frameHeight
        frameCapture.layoutParams = captureParams
        TimestampCache.timestamps
        updateFrameScale(actionBarHeight)
    }

    /**
     * Clones the root's current constraints, sets the action bar and divider visibility, and
     * re-anchors the top of bottomLayout. With the action bar shown it sits below the divider with
     * the normal edit-bar bottom margin; with it hidden it hangs from the parent top with
     * panelHeight as bottom margin. The old top link is cleared first so only one stays.
     */
    fun updateButtonLayout(panelHeight: Int, showActionBar: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.rootView)
        set.setVisibility(binding.actionBar.id, if (showActionBar) ConstraintSet.VISIBLE else ConstraintSet.GONE)
        set.setVisibility(binding.bottomDivider.id, if (showActionBar) ConstraintSet.VISIBLE else ConstraintSet.GONE)
        set.clear(binding.bottomLayout.id, ConstraintSet.TOP)
        if (showActionBar) {
            set.connect(binding.bottomLayout.id, ConstraintSet.TOP, binding.bottomDivider.id, ConstraintSet.BOTTOM)
            set.setMargin(binding.bottomLayout.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.normal_height_edit_bar))
        } else {
            set.connect(binding.bottomLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.setMargin(binding.bottomLayout.id, ConstraintSet.BOTTOM, panelHeight)
        }
        set.applyTo(binding.rootView)
    }

    // Shows the action bar only while the edit panel keeps its normal height, otherwise shrinks the frame to fit above it
    fun updateFrameScale(panelHeight: Int) {
        // A panel exactly as tall as the normal edit bar still counts as normal and keeps the
        // action bar visible.
        val showActionBar = panelHeight <= resources.getDimensionPixelSize(R.dimen.normal_height_edit_bar)
        updateButtonLayout(panelHeight, showActionBar)
        val currentFrameHeight = frameHeight
        val context = requireContext()
        // The scale is the screen height left above the panel divided by the frame height: with a
        // 2400 screen, a 1200 panel and a 1440 frame it is 0.83, so the frame animates to 83%. min
        // caps it at 1, so the frame never grows, and it is reset to 1 while the action bar shows.
        val scale = (context.resources.displayMetrics.heightPixels - panelHeight).toFloat() / currentFrameHeight
        if (!showActionBar) {
            binding.frameCapture.animate().scaleX(min(1f, scale)).scaleY(min(1f, scale))
        } else {
            binding.frameCapture.animate().scaleX(1f).scaleY(1f)
        }
        TimestampCache.timestamps
    }
}
