/*
 * Runs the free-style collage editor screen, where photos are placed as stickers over a background
 * inside a frame whose size follows the chosen ratio, and the result is exported from the sticker
 * view. initData restores the last background and border stroke from preferences and reads the
 * photo paths from the launching intent. initListener wires the controller view, color picker and
 * background picker callbacks to the shared editState. A ratio change resizes frameCapture and
 * frameImages from sizes that a size handler fills once the native ad reports its size.
 * updateFramePosition then scales and shifts frameCapture into the height left above the bottom
 * panel and the ad, and scrollOffset keeps the last offset so that a ratio change can reuse it.
 */
package com.valdaza.minebex.ui.freestyle

import admob.AdmobNativeController
import ads.NativeAdController
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.background3.ColorPalettes as BackgroundDefaults
import app.background3.BackgroundInfo
import app.background3.ColorModel as ColorInfo
import com.valdaza.minebex.SharedPrefs as AppPreferences
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import app.rating.ClickDispatcher
import minebex.editor.ConfigOption
import minebex.editor.CollageEditorView as ControllerEditView
import app.binding.MainEditBinding
import ads.fragment.BaseActivity
import ads.fragment.BaseEditImageFragment as BaseEditorFragment
import app.di2.ColorChangedEvent
import app.filter.FilterSample as FilterType
import app.adjust2.FilterPanelView
import sticker.actions.AdjustAllImageJob
import sticker.actions.AdjustSingleImageJob
import sticker.actions.FilterAllImageJob
import sticker.actions.FilterSingleImageJob
import kotlin.math.roundToInt
import app.collage.editor.RimEditorView as LayoutEditorView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.imagepicker.ExtraPickImageTransfer as PickerConfig
import app.imagepicker.ActivityType as PickerType
import app.ratio.RatioInfo
import app.editor.model.StorageSource as TypeResource
import app.progress.ProgressHandler as SaveResultHandler
import app.sticker.text.AbstractStickerView as BaseSticker
import app.backgroundpicker.loadCategories
import app.util3.ColorPrefs as PickerColors
import util.getStoragePath
import app.util3.hideKeyboard
import app.util3.launchIO
import app.util3.ImageActivityLauncher
import app.util3.setVisibleOr as showOrHide
import org.greenrobot.eventbus.EventBus
import unnamed.ViewUtils
import unnamed.setClickListener
import unnamed.setUniformScale

/**
 * Each view the base editor needs comes from MainEditBinding through the overridden getters below,
 * and the photo count is capped at 15 on the add, remove and picker paths.
 */
class FreeStyleFragment : BaseEditorFragment<MainEditBinding>() {
    companion object



    // Properties
    val freeStyleViewModel: FreeStyleViewModel by viewModel()
    /**
     * Its category list is loaded on an IO coroutine in initData and observed on the view
     * lifecycle.
     */
    private val backgroundPickerViewModel: BackgroundPickerViewModel by viewModel()
    /**
     * FILL is the starting ratio. Its 1:1 width and height are not read by the FILL branch of
     * onElementAttached, which takes the whole area below the bars.
     */
    private val defaultRatioInfo = RatioInfo(
        nameRatioResId = R.string.fill,
        iconRatioResId = R.drawable.ic_ratio_fill,
        type = RatioInfo.RatioType.FILL,
        ratioW = 1f,
        ratioH = 1f
    )
    /**
     * Only the type is compared in onElementAttached, so picking a ratio of the same type as the
     * current one changes nothing, even when its width and height differ.
     */
    private var currentRatioType = defaultRatioInfo.type
    /**
     * Native ad size, set when the ad loads. Its height is read as dp, multiplied by the display
     * density, and reserved below the frame in updateFramePosition; while it is null, nothing is
     * reserved.
     */
    private var imageSize:Size?=null
    /**
     * Last offset passed to updateFramePosition, reused when a ratio change repositions the frame.
     */
    private var scrollOffset = 0

    /** The base screen's drawing view, under the name this screen reads. */
    private val brushView get() = drawView

    /**
     * The base screen's sizes, under the names the size handler sets them: the area below the
     * bars (used whole under FILL), the box a ratio is fitted into, and the frame's size in it.
     */
    var dividerWidth by this::cropLeft
    var dividerHeight by this::cropTop
    var toolPanelWidth by this::scaleX
    var toolPanelHeight by this::scaleY
    var frameWidth by this::stickerCount
    var frameHeight by this::stickerIndex
    val frameInfo get() = editState
    // Basic Overrides
    override val title: String get() = "INTER_FREESTYLE_SAVE"

    /**
     * While the background picker frame is visible, this runs the picker's onClose, which leads to
     * hideEditPanels, and returns false; otherwise it returns true.
     */
    override fun canInteract(): Boolean {
        return binding.frameBackgroundPicker.takeIf { it.isVisible }?.run {
            binding.backgroundPicker.onClose?.invoke()
            false
        } ?: true
    }

    // View Getters
    override val adView: FrameAds get() = binding.adConstrain
    override val backgroundView: ImageBackground get() = binding.ivBackgroundFrame
    override val overlayContainer: FrameLayout get() = binding.bushFrame
    override val frameStickerView: FrameStickerView get() = binding.frameStickerView
    override val viewModel: ImageSaverViewModel get() = freeStyleViewModel
    override val collageLayout: ParentCollageLayout get() = binding.frameImages
    override val colorPickerView: SelectColorView? get() = binding.viewColorPicker
    override val stickerView: StickerView get() = binding.stickerViewParent
    override val editorView: ControllerEditView get() = binding.viewController
    override val confirmView: View get() = binding.tvNextProcess
    override val shareView: ShareView get() = binding.shareView
    override val touchHandleView: ViewHandleTouch get() = binding.viewHandleTouch

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainEditBinding {
        return MainEditBinding.inflate(inflater,container, false)
    }
    // Initialization
    override fun initData() {
        super.initData()

        // Reset to FILL on every init, so that the state agrees with currentRatioType's starting
        // value.
        editState.ratioInfo = defaultRatioInfo

        var background = AppPreferences.getInstance()
            .getObject(BackgroundInfo::class.java, "KEY_FREE_STYLE_IMAGE_RECENT_BACKGROUND") as BackgroundInfo?
        // A saved pattern background is only reused while its image still lies in the app storage
        if (background?.backgroundPatternModel != null) {
            val patternPhoto = background.backgroundPatternModel!!
            if (!patternPhoto.originImageUrl.contains(getStoragePath(""), false)) {
                background = null
            }
        }
        // Fallback when nothing was saved or the saved pattern image is gone: a single solid color
        // in the color category.
        if (background == null) {
            background = BackgroundInfo()
            background.backgroundColor = ColorInfo(
                207,
                ColorInfo.ColorType.NORMAL,
                listOf("#FFB74D"),
                listOf(Color.parseColor("#FFB74D"))
            )
            background.categoryBgId = "ID_COLOR"
        }
        editState.complexImageBackground = background
        // -1 is the default for the read and marks a stroke that was never saved. Any negative
        // value falls back to a 0.2 stroke, while a saved 0 is kept.
        val savedStroke = (AppPreferences.getInstance()
            .getValue(-1.0f, Float::class.java, "KEY_FREE_STYLE_IMAGE_RECENT_STROKE") as Number).toFloat()
        editState.strokeSize = if (savedStroke < 0f) 0.2f else savedStroke
        // The background is drawn at once, before any photo path is read.
        applyBackground(editState.complexImageBackground)
        // Paths come from the launching intent. Without the extra, the list is empty and
        // imageCount is 0.
        val paths = requireActivity().intent.getStringArrayListExtra("extra_images_path")
        imagePaths = paths ?: ArrayList()
        editState.imagePaths = imagePaths
        editState.imageCount = imagePaths.size
        // Resolved here on the main thread: the resolver adds a lifecycle observer.
        val pickerModel = backgroundPickerViewModel
        launchIO { pickerModel.loadCategories() }
        backgroundPickerViewModel.categoriesLiveData.observe(viewLifecycleOwner){ resource->
            binding.backgroundPicker.updateCategories(resource.data ?: ArrayList())
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setClickListener {
            activity?.hideKeyboard()
            activity?.finish()
        }
        // Enabling drawing raises the brush view above its siblings so that it receives touches.
        // Disabling leaves the view order as it is and only stops editing.
        binding.viewController.onEnableDrawing = { isEnable ->
            if (isEnable){
               brushView.bringToFront()
            }
            brushView.isEditable = isEnable
        }
        // Index -1 means every photo and any other index means one photo. In each case a progress
        // overlay is shown, the job runs on an IO coroutine, and the job's callback dismisses the
        // overlay. filterType must be non-null, because the !! throws inside the coroutine
        // otherwise.
        binding.viewController.onFilterChange = object : FilterPanelView.FilterChangeListener{
            override fun onAdjustChanged(index: Int, filterType: FilterType?) {
                if (index == -1) {
                    requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT)
                    launchIO { AdjustAllImageJob(binding.stickerViewParent, filterType!!, { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }).run() }
                } else {
                    requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT)
                    launchIO { AdjustSingleImageJob(binding.stickerViewParent, index, filterType!!, { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }).run() }
                }
            }

            // Same split as onAdjustChanged, but it runs the filter jobs instead of the adjust
            // jobs.
            override fun onFilterSelected(index: Int, filterType: FilterType?) {
                if (index == -1) {
                    requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT)
                    launchIO { FilterAllImageJob(binding.stickerViewParent, filterType!!, { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }).run() }
                } else {
                    requestProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT)
                    launchIO { FilterSingleImageJob(binding.stickerViewParent, index, filterType!!, { dismissProgress(BaseActivity.ProgressMode.PROGRESS_AND_TEXT) }).run() }
                }
            }

        }
        // Seeds the all-images filter panel from the first photo sticker's filter, adjustment and
        // bitmap. With no photo sticker, all three are passed as null.
        binding.viewController.onRequestAllFilter = {
            val photoSticker = binding.stickerViewParent.firstPhotoSticker
            val filterType = photoSticker?.filterProcessor?.currentFilter
            val adjustValues = photoSticker?.filterProcessor?.adjustment
            val bitmap = photoSticker?.bitmap
            binding.viewController.applyFilterBitmap(null, bitmap, filterType, adjustValues, true)
        }
        // Opens the picker with request code 21, passing the current photo count and 15. Nothing
        // happens when the context is not a BaseActivity.
        binding.viewController.onRequestAddMineBex = {
            (context as? BaseActivity)?.let { baseActivity ->
                ImageActivityLauncher.startImagePickerActivityForResult(
                    baseActivity, 21,
                    PickerType.ADD_PHOTO_PICKER,
                    "EXTRA_IMAGES",
                    PickerConfig(
                        binding.stickerViewParent.itemPhotoCount,
                        15
                    ),
                    ActivityResultHandler(this@FreeStyleFragment)
                )
            }
        }
        binding.viewController.onLayoutEditorListener = object : LayoutEditorView.RimListener {
            override fun onChanged() {}

            // Runs only when the ratio type changes. It pins the top of framePinImages to the top
            // of the bottom panel, sizes frameCapture and frameImages to the new frame, then
            // repositions the frame with the last scroll offset.
            override fun onElementAttached(ratioInfo: RatioInfo, configOption: ConfigOption) {
                if (currentRatioType != ratioInfo.type) {
                    val ratioType = ratioInfo.type
                    currentRatioType = ratioType
                    val state = editState
                    state.ratioInfo = ratioInfo
                    val constraintSetOut = ConstraintSet().apply { clone(binding.bottomPanel) }
                    ConstraintSet().apply { clone(binding.bottomPanel) }
                    constraintSetOut.connect(binding.framePinImages.id, ConstraintSet.TOP, binding.bottomPanel.id, ConstraintSet.TOP)
                    constraintSetOut.applyTo(binding.bottomPanel)

                    // FILL uses the whole area below the bars as the frame.
                    if (ratioType == RatioInfo.RatioType.FILL) {
                        stickerCount = cropLeft
                        stickerIndex = cropTop
                        binding.frameCapture.updateLayoutParams {
                            width = stickerCount
                            height = stickerIndex
                        }
                        binding.frameImages.updateLayoutParams {
                            width = stickerCount
                            height = stickerIndex
                        }
                    } else {
                        // Fits the ratio into the scale box. For example, a 1000×800 box with a
                        // 4:3 ratio gives min(250, 266.7) = 250, so the frame is 1000×750.
                        val scaleFactor = Math.min(scaleX / ratioInfo.aspectRatioWidth, scaleY / ratioInfo.aspectRatioHeight)
                        stickerCount = scaleFactor.times(ratioInfo.aspectRatioWidth).roundToInt()
                        stickerIndex = scaleFactor.times(ratioInfo.aspectRatioHeight).roundToInt()
                        binding.frameCapture.updateLayoutParams {
                            width = stickerCount
                            height = stickerIndex
                        }
                        binding.frameImages.updateLayoutParams {
                            width = stickerCount
                            height = stickerIndex
                        }
                    }
                     // The new width is passed because frameCapture.width still holds the old size
                     // until the next layout pass, and the pivot must sit at the new center.
                     updateFramePosition(scrollOffset, true,stickerCount)
                }
            }

            override fun onReset() {}

            // The stroke is stored in the state, saved so that the next session starts with it,
            // and applied to the sticker borders.
            override fun onRimChanged(stroke: Float) {
                editState.strokeSize = stroke
                AppPreferences.getInstance().put(stroke, "KEY_FREE_STYLE_IMAGE_RECENT_STROKE")
                binding.stickerViewParent.setStickerBorderWidth(stroke)
            }

            override fun onFinished() {
                binding.viewColorPicker.showOrHide(View.GONE, false)
            }

            // Saved under the same key that initData reads, so the next session reopens with this
            // background.
            override fun onItemUpdated(backgroundInfo: BackgroundInfo) {
                AppPreferences.getInstance().put(backgroundInfo, "KEY_FREE_STYLE_IMAGE_RECENT_BACKGROUND")
                applyBackground(backgroundInfo)
            }

            override fun onIndexChanged(color: Int) {
                binding.viewColorPicker.startPicking(color)
            }
        }
        binding.viewColorPicker.onSelectColorListener = object : SelectColorView.OnSelectColorListener{
            // The touch type and color are first passed to the activity. Type 1 also becomes the
            // shared default color and is broadcast as a ColorChangedEvent, and onColorChanged
            // follows the same rule.
            override fun onTouchDown(type: Int, colorPicker: SelectColorView) {
                (activity as? BaseActivity)?.dispatchProgress(type, colorPicker.lastColor)
                if(type ==1){
                    PickerColors.defaultColorSync = colorPicker.lastColor
                    EventBus.getDefault().post(ColorChangedEvent())

                }
            }

            override fun onColorChanged(type: Int, colorPicker: SelectColorView, color: Int) {
                (activity as? BaseActivity)?.dispatchProgress(type, color)
                if(type ==1){
                    PickerColors.defaultColorSync = color
                    EventBus.getDefault().post(ColorChangedEvent())

                }
            }

            // Lifting the finger closes the color picker.
            override fun onTouchUp(colorPicker: SelectColorView) {
                binding.viewColorPicker.showOrHide(View.GONE, false)
            }

        }
        // Both directions use p to find the view at the position and hand it to o, with 2 for
        // vertical and 1 for horizontal.
        binding.viewController.onFlipImage = object : ControllerEditView.FlipImageListener {
            override fun onFlipVertical(position: Int) {
                val view = binding.stickerViewParent.p(position)
                binding.stickerViewParent.o(view, 2)
            }

            override fun onFlipHorizontal(position: Int) {
                val view = binding.stickerViewParent.p(position)
                binding.stickerViewParent.o(view, 1)
            }

        }
        binding.btShuffleStyle.setOnClickListener(ClickDispatcher(this, 5))
        // Repositions the frame without animation, using the controller's scroll offset and the
        // frame's current width.
        binding.viewController.onRequestHideActionBar = {
            isHidden, scrollY, view->
            updateFramePosition(scrollY,false, null)
        }
        binding.backgroundPicker.onBackgroundItemListener = object : BackgroundPickerView.OnBackgroundItemListener {
            // A reset item, recognised when its description matches BackgroundDefaults.resetId,
            // keeps the color picker as it is, and any other item closes it. Every item is
            // applied, and then the picker frame is resized.
            override fun onBackgroundItemChanged(categoryId: String, data: BackgroundInfo) {
                val isReset = data.describe() == BackgroundDefaults.resetId.toString()
                if (!isReset) {
                    binding.viewColorPicker.showOrHide(View.GONE, false)
                }
                applyBackground(data)
                afterOnBackground()

            }

            override fun onColorPicked(color: Int) {
                binding.viewColorPicker.startPicking(color)
                afterOnBackground()
            }

            override fun onBackgroundSelected(categoryId: String, data: Any) {

                afterOnBackground()
            }

            // Animates the picker frame to the _390sdp height, the same height that hideEditPanels
            // restores.
            fun afterOnBackground(){
                ViewUtils.animateHeight(binding.frameBackgroundPicker, resources.getDimensionPixelSize(R.dimen._390sdp))

            }

        }
        // Positions the frame as if scrolled by the picker's height, calls showOrHide on the
        // picker frame with true, loads editState into the picker and gives it a scroll listener.
        // maxHeightScrollView is two thirds of the screen minus _100sdp; on a 2400 px screen with
        // _100sdp at 300 px it is 1600 - 300 = 1300.
        binding.viewController.onRequestBackground = {
            updateFramePosition(resources.getDimensionPixelSize(R.dimen._390sdp), false, null)

            binding.frameBackgroundPicker.showOrHide(View.GONE, true)
            binding.backgroundPicker.applyConfigFrame(editState)
            val alphaScrollView = resources.getDimensionPixelSize(R.dimen._100sdp)
            val heightPixels = requireContext().resources.displayMetrics.heightPixels
            val maxHeightScrollView =
                (heightPixels / 3f * 2).toInt() - alphaScrollView

            binding.backgroundPicker.onScrollListener = (
                PickerListener(
                    this,
                    maxHeightScrollView,
                    heightPixels,
                    alphaScrollView
                )
            )
        }
        // Done and close both take the same path.
        binding.backgroundPicker.onDone = {
            hideEditPanels()
        }
        binding.backgroundPicker.onClose = {
            hideEditPanels()
        }
    }
 /**
  * Undoes what the background path set up. It hides the picker and the color picker, then
  * re-anchors framePinImages between the action bar's top and the ad's top with a _20sdp bottom
  * margin. Height 0 makes framePinImages a match-constraint view, so it stretches between those
  * anchors.
  */
 private fun hideEditPanels(){
        binding.viewColorPicker.showOrHide(View.GONE, false)
        binding.frameBackgroundPicker.showOrHide(View.GONE, false)
        binding.framePinImages.updateLayoutParams { height=0 }
        binding.actionBar.showOrHide(View.GONE, true)
        binding.frameBackgroundPicker.showOrHide(View.GONE, false)
        ConstraintSet().apply {
            clone(binding.bottomPanel)
            clear(binding.framePinImages.id, ConstraintSet.TOP)
            clear(binding.framePinImages.id, ConstraintSet.BOTTOM)
            connect(
                binding.framePinImages.id,
                ConstraintSet.BOTTOM,
                binding.adConstrain.id,
                ConstraintSet.TOP
            )
            connect(binding.framePinImages.id, ConstraintSet.TOP, binding.actionBar.id, ConstraintSet.TOP)
            setMargin(binding.framePinImages.id,ConstraintSet.BOTTOM,resources.getDimensionPixelSize(R.dimen._20sdp))
            applyTo(binding.bottomPanel)
        }
// Returns the frame's scale to 1 with a view animation; translationY stays as updateFramePosition
// last set it.
binding.frameCapture.animate().scaleX(1.0f).scaleY(1.0f)
        // Puts the picker frame back to the _390sdp height for its next opening.
        binding.frameBackgroundPicker.updateLayoutParams {
            height=
                resources.getDimensionPixelSize(R.dimen._390sdp)
        }
    }

    /**
     * This hook and the option-panel hooks below are no-ops on this screen.
     */
    override fun onImagePicked(uriPath: Uri, requestCode: Int) {}

    override fun showOptionPanel(index: Int, filterType: FilterType) {
    }

    override fun showSubPanel(optionId: Int, type: FilterType) {
    }

    override fun switchOption(optionId: Int) {
    }

    override fun setPanelVisibility(visibility: Int) {
    }

    override fun onOptionChanged(position: Int) {
    }

    /**
     * After the base adds the sticker, the count and the add-photo button are refreshed. With 14
     * photos, adding stays enabled; at 15, it is disabled.
     */
    override fun addImageSticker(position: BaseSticker.FirebaseStickerInfo?, imagePath: String, typeResource: TypeResource) {
        super.addImageSticker(position, imagePath, typeResource)
        editState.imageCount = binding.stickerViewParent.itemPhotoCount
        binding.viewController.setItemAddPhoto(binding.stickerViewParent.itemPhotoCount < 15)
    }

    /**
     * Binds the shared editState to the controller view before the ad loads. isAdConfigure is set
     * to the reverse of the premium flag. When the ad reports its size, the size is kept for
     * updateFramePosition, and FreeStyleSizeHandler runs once framePinImages has been laid out,
     * which fills the frame sizes.
     */
    public override fun setupLoadingAds() {

        binding.viewController.configFrameInfo = editState
        binding.viewController.refreshAllViewController()
        val adKey = getString(R.string.key_native_new_editor)
        val adController: NativeAdController? =
            if ("admob" == "admob") AdmobNativeController(adKey) else null
        if (adController != null) {
            adController.isAdConfigure = !PremiumSettings.isPremium()
            adController.loadAd(
                context = requireContext(),
                frameAds = binding.adConstrain,
                onSizeLoaded = { size ->
                    imageSize = size
                    ViewUtils.onLayoutReady(binding.framePinImages, FreeStyleSizeHandler(this), true)
                }
            )
        }
    }

    override fun onAllViewUnselected() {
        binding.stickerViewParent.k()
    }
    /**
     * Same recount and cap of 15 as addImageSticker.
     */
    override fun onFrameStickerRemoved() {
        editState.imageCount = binding.stickerViewParent.itemPhotoCount
        binding.viewController.setItemAddPhoto(binding.stickerViewParent.itemPhotoCount < 15)
    }

    /**
     * The shuffle button's visibility follows whether any photo sticker exists.
     */
    override fun onStickerAdded(sticker: BaseSticker) {
        super.onStickerAdded(sticker)
        binding.btShuffleStyle.showOrHide(
            View.GONE,
            binding.stickerViewParent.itemPhotoCount > 0
        )    }

    /**
     * Export runs on an IO coroutine. It reads the sticker view's current size, the premium
     * quality, the state, the stickers, the brush view and the brush bitmap. The start time is
     * stored in the view model's imageCount and passed as export's first argument, and
     * SaveResultHandler reports back to the same view model.
     */
    override fun onEditorSetup() {
        launchIO {
            val saveViewModel = freeStyleViewModel
            val size = Size(
                binding.stickerViewParent.width,
                binding.stickerViewParent.height
            )
            val quality = PremiumSettings.getQuality().toFloat()
            val state = editState
            val listSticker = binding.stickerViewParent.getStickers()
            val brush = brushView
            val brushBitmap = brushView.getBitmap()
            val startTime = System.currentTimeMillis()
            saveViewModel.imageCount = startTime
            saveViewModel.imagesPaths.export(
                startTime,
                size,
                quality,
                state,
                listSticker,
                brush,
                brushBitmap,
                SaveResultHandler(saveViewModel)
            )
        }    }

    /**
     * Here the shuffle button depends on both drawing being allowed and at least one photo
     * existing.
     */
    override fun onEditModeChanged(allowDraw: Boolean) {
        binding.btShuffleStyle.showOrHide(
            View.GONE,
            allowDraw && binding.stickerViewParent.itemPhotoCount > 0
        )    }

    override fun onStickerViewAdded(stickerInfo: View) {
        super.onStickerViewAdded(stickerInfo)
        binding.btShuffleStyle.showOrHide(
            View.GONE,
            binding.stickerViewParent.itemPhotoCount > 0
        )
    }

    /**
     * Photo stickers without a source path are skipped, so the list can be shorter than the photo
     * count.
     */
    override fun getCollageImagePaths(): List<String> {
        return binding.stickerViewParent.photoStickers.mapNotNull { it.sourcePath }
    }

     /**
      * Scales and shifts frameCapture into the screen height left below offsetY, minus the ad
      * height. Offsets under _75sdp count as compact, and the frame is anchored to the parent's
      * bottom with no shift. Otherwise the bottom anchor is dropped and the frame is centered in
      * the free height. targetWidth, when given, replaces the current width for the pivot.
      */
     fun updateFramePosition(offsetY:Int,animate: Boolean=false, targetWidth:Int?=null) {
        scrollOffset=offsetY
        val shouldShowCompactToolbar = offsetY < resources.getDimensionPixelSize(R.dimen._75sdp)
        val frameHeight = stickerIndex
        val availableHeight = (requireContext().resources.displayMetrics.heightPixels - offsetY) .toFloat()
        // Until the ad reports its size, no height is reserved.
        val imageHeight = imageSize?.height?.toFloat()?.times(MyApplication.appContext.resources.displayMetrics.density)?:0f
        // The frame is never enlarged. For example, with a 2400 px screen, an offset of 1170 and a
        // 50 dp ad at density 3 (150 px), 1230 - 150 = 1080 px is left. A 900 px frame gets min(1,
        // 1.2) = 1, and a 1200 px frame gets 0.9. A frame height of 0 gives infinity, which min
        // clamps to 1 while space is left.
        val scale = Math.min(1f, (availableHeight - imageHeight) / frameHeight.toFloat())
        if (!shouldShowCompactToolbar) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.framePinImages)
            constraintSet.clear(binding.frameCapture.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.framePinImages)
            // Center the scaled frame in the height left above the ad banner
            val translateY = (availableHeight - imageHeight - frameHeight.toFloat() * scale) / 2
            val pivotX = (targetWidth ?: binding.frameCapture.width) / 2f
            binding.frameCapture.pivotX = pivotX
            // The only extra effect of animate here is making the frame visible; scale and shift
            // are set at once either way.
            if (animate) {
                binding.frameCapture.visibility = View.VISIBLE
                binding.frameCapture.setUniformScale(scale)
                binding.frameCapture.translationY = translateY
            } else {
                binding.frameCapture.setUniformScale(scale)
                binding.frameCapture.translationY = translateY
            }
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.framePinImages)
            constraintSet.connect(binding.frameCapture.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.framePinImages)
            val pivotX = (targetWidth ?: binding.frameCapture.width) / 2f
            binding.frameCapture.pivotX = pivotX
            // In the compact case, animate resets the frame to full size, while a plain call still
            // applies the computed scale.
            if (animate) {
                binding.frameCapture.visibility = View.VISIBLE
                binding.frameCapture.setUniformScale(1f)
                binding.frameCapture.translationY = 0f
            } else {
                binding.frameCapture.setUniformScale(scale)
                binding.frameCapture.translationY = 0f
            }
        }
    }

}
