/*
 * Base fragment for photo-editing screens that ties the bottom editor panel, the sticker layer, a
 * freehand brush overlay, the background view and the save/share overlay into one screen.
 * Subclasses supply the concrete views through abstract members; this class registers listeners on
 * them in initViews and reads the picked image paths in onViewCreated. Shared state lives in
 * editState (background, frame, layout flags), drawView (brush bitmaps and undo stacks) and
 * stateHolder (selection). The order of calls matters: onCreateView registers the activity-result
 * launcher, onViewCreated fills imagePaths, initData applies the first background and registers
 * for EventBus, and onDestroy unregisters and recycles the brush bitmaps.
 */
package ads.fragment

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.background3.ColorPalettes as BackgroundDefaults
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.brush.BrushType
import app.brush.BrushView
import drabenia.BrushChangeListener
import app.collage.CollageImageFragment
import app.di2.PurchaseChangeEvent
import app.di2.QuestionStickerDrawEvent
import app.di2.RefreshEvent
import ralsalor.RalsaLorFragment
import minebex.editor.CollageEditorView
import minebex.editor.ConfigFrameInfo
import minebex.editor.ConfigFrameInfo.ConfigCustomImages
import app.editor.model.BitmapSource
import app.editor.model.StorageSource
import app.filter.FilterSample
import frameimage.FrameImageFragment
import app.gesture.StickerSelectionManager
import app.gpu.GpuManager
import app.image.BitmapUtils
import app.model.TextLabelModel
import app.picture.ResourceType
import app.picture.model.PictureUi
import app.rating.RateManager as ActivityResultHelper
import app.rating.RateManager
import app.share.DisableAutoRateCallback
import app.share.IgnoreRateCountAction
import app.share.ResetSaveCountAction
import ads.interstitial.BaseFragment.Companion.showInterstitial
import app.sharepreview.PreviewLoadListener
import sticker.actions.EditMode
import sticker.eraser.EraserStickerView.EraserStickerListener
import app.sticker.text.AbstractStickerView
import app.sticker.text.AbstractStickerView.FirebaseStickerInfo
import app.sticker.text.BitmapSticker
import app.sticker.text.DefaultBitmapSticker
import app.sticker.text.TextStickerView
import app.ui.ToastHelper
import app.util3.RateHelper
import app.util3.NetworkError as SaveResult
import app.util3.StoragePaths
import app.util3.StoragePaths2
import app.util3.TimestampCache
import app.util3.getTargetWidth
import app.util3.hasReadMediaPermission
import app.util3.hideKeyboard
import app.util3.launchIO
import app.util3.launchMain
import app.util3.loadImage
import app.util3.postOnMainDelayed
import app.util3.setVisibleOr
import app.util3.TextSpanUtils.setVisibleOrGone
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import com.valdaza.minebex.ui.freestyle.FreeStyleFragment
import com.valdaza.minebex.ui.share.ShareView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.ParentCollageLayout
import com.valdaza.minebex.widget.SelectColorView
import com.simple.libads.FrameAds
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import java.io.FileNotFoundException
import java.util.Objects
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.getMemoryInfo
import unnamed.setClickListener

abstract class BaseEditImageFragment<Binding : ViewBinding> : BindingAdFragment<Binding>(),
    ConfigCustomImages,
    StickerView.OnStickerOperationListener {

    /**
     * Created on first access and shared by every panel callback in this class. Both spacings
     * start at 5F. The config points back to this fragment, which implements ConfigCustomImages,
     * so the config can call into the screen.
     */
    val editState: ConfigFrameInfo by lazy {
        ConfigFrameInfo().apply {
            this.innerSpacing = 5F
            this.outerSpacing = 5F
            this.configCustomImages = this@BaseEditImageFragment
        }
    }

    @JvmField
    var scaleX: Float = 0.0f

    @JvmField
    var scaleY: Float = 0.0f


    @JvmField
    var cropTop: Int = DEFAULT_ZERO


    @JvmField
    var cropLeft: Int = DEFAULT_ZERO

    /**
     * Selection state for the editor's child views. The confirm button and
     * editorView.onUnselectedAllView clear it, and its onStickerSelected callback is set in
     * initViews.
     */
    val stateHolder: StickerSelectionManager by lazy {
        StickerSelectionManager()
    }

    /**
     * Needs an attached context on first access because of requireContext. The generated id lets
     * it sit inside overlayContainer, and the instance outlives the fragment's view, so initViews
     * detaches it from any old parent before adding it again. onDestroy recycles both of its
     * bitmaps.
     */
    val drawView: BrushView by lazy {
        BrushView(requireContext()).also { it.id = View.generateViewId() }
    }

    /**
     * Read from resources on every access, in pixels, as getDimension returns a scaled float.
     */
    val dimensionValue: Float
        get() = resources.getDimension(R.dimen._35sdp)

    /**
     * Filled in initData from R.dimen.sticker_padding in whole pixels. It stays 0 until then.
     */
    @JvmField
    var stickerPadding: Int = 0

    @JvmField
    var stickerCount: Int = 0

    @JvmField
    var stickerIndex: Int = 0

    /**
     * Set to true by showToastPlaceholder on the first back press that the editor lets through.
     * Nothing here resets it, so each later back press allows saving.
     */
    @JvmField
    var hasShownHint = false;

    /**
     * Returns null both when there is no sticker view and when the item at that position is not a
     * DefaultBitmapSticker, because of the safe cast. The eraser panel's onClose uses this to
     * decide whether to reopen the image panel.
     */
    fun getStickerAt(position: Int): DefaultBitmapSticker? {
        return stickerView?.p(position) as? DefaultBitmapSticker
    }


    abstract val title: String
    abstract val overlayContainer: FrameLayout
    abstract val viewModel: ImageSaverViewModel
    abstract val backgroundView: ImageBackground
    abstract val shareView: ShareView
    abstract val editorView: CollageEditorView
    abstract val collageLayout: ParentCollageLayout
    abstract val touchHandleView: ViewHandleTouch?
    abstract val confirmView: View
    abstract val colorPickerView: SelectColorView?
    open val frameStickerView: FrameStickerView?
        get() = null
    abstract val adView: FrameAds
    /**
     * Screens without a sticker layer keep the null default, and every stickerView?. call below is
     * then skipped. FreeStyleFragment branches call stickerView without ?., so that subclass must
     * override this with a non-null type.
     */
    open val stickerView: StickerView?
        get() = null


    /**
     * Replaced in onViewCreated by the intent's path list, or by an empty list when the extra is
     * missing. initData reads the first entry.
     */
    var imagePaths = ArrayList<String>()


    /**
     * When a subclass returns false, showToastPlaceholder answers false at once and makes no other
     * checks.
     */
    open fun canInteract(): Boolean {
        return true
    }

    /**
     * Opens the text editor with autoShowKeyboard = true, but only for a text sticker touched
     * while the sticker view is in EDIT_TEXT mode. onStickerTouchedDown opens the same editor for
     * any text sticker, with the keyboard left closed.
     */
    final override fun a(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerTouchedDown: " + stickerView.iconIndex
        )
        if (stickerView is TextStickerView && this.stickerView?.getEditMode() == EditMode.EDIT_TEXT) {
            this.editorView.bindTextEditor(
                textInfo = stickerView.data,
                sticker = null,
                iconIndex = stickerView.iconIndex,
                autoShowKeyboard = true
            )
        }
    }

    /**
     * Flips, taps, zoom ends and double taps only log under the "StickerView" tag. The editor
     * panel does not change for any of them.
     */
    final override fun onStickerFlipped(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerFlipped: " + stickerView.iconIndex
        )
    }

    final override fun onStickerClicked(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerClicked: " + stickerView.iconIndex
        )

    }

    /**
     * An editable bitmap sticker closes whatever controller is open. A text sticker resets the
     * panel only when the text editor controller is attached, which indexOfChild != -1 shows.
     * Other sticker types leave the panel as it is.
     */
    final override fun onTouchOutside(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onTouchOutside: "
        )
        if (stickerView is DefaultBitmapSticker) {
            editorView.closeActiveController()
        } else if (stickerView is TextStickerView) {
            editorView.apply {
                if (this.indexOfChild(mTextEditorParentController) != -1) {
                    this@BaseEditImageFragment.editorView.resetToAllView()
                }
            }
        }
    }

    /**
     * Open, so subclasses can react to new stickers. The base version only logs.
     */
    override fun onStickerAdded(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerAdded: " + stickerView.iconIndex
        )
    }

    /**
     * Hook that receives the whole sticker view, or the view that stateHolder reports as selected.
     * It is called after every sticker touch-down.
     */
    open fun onStickerViewAdded(stickerView: View) {
    }

    /**
     * Tạo sticker từ bitmap và hiển thị nó trong StickerView,
     * với DefaultBitmapSticker thì mở trình chỉnh sửa ảnh cho nó
     *
     * @param stickerInfo thông tin sticker
     * @param imagePath   đường dẫn file hoặc asset
     * @param resource    nguồn tài nguyên của ảnh
     */
    open fun addImageSticker(
        stickerInfo: FirebaseStickerInfo?,
        imagePath: String,
        resource: StorageSource
    ) {
        // Decoding runs in launchIO so the main thread is not blocked. Only the finished bitmap
        // crosses into launchMain, where views are touched.
        launchIO {
            // Máy cấu hình yếu thì tải bitmap ở kích thước nhỏ hơn: 200px, 400px hoặc 512px
            val bitmap: Bitmap? = if (resource == StorageSource.ASSETS) {
                // The check is a plain suffix test on "svg", so any asset name ending in those
                // letters is rendered as SVG at the chosen size. Every other asset goes through
                // decodeAsset.
                if (imagePath.endsWith("svg")) {
                    // Dividing by 1048576 (1024 × 1024) turns the byte count into MiB. RAM of 512
                    // MiB or less gets 200 px, RAM of 1000 MiB or less gets 400 px, and everything
                    // else gets 512 px. For example, 3072 MiB of RAM gives 512. This three-tier
                    // rule appears three times in this method, and all three copies must change
                    // together.
                    val scale = if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512f) {
                        200
                    } else if (getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 1000f) {
                        400
                    } else 512
                    BitmapUtils.loadSvgBitmap(imagePath, scale)
                } else {
                    val scale = if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512f) {
                        200
                    } else if (getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 1000f) {
                        400
                    } else 512

                    BitmapUtils.decodeAsset(imagePath, scale)
                }

            } else {
                // Files outside the assets use the same three size tiers through decodeFile2.
                val mRequestSize = if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512f) {
                    200
                } else if (getMemoryInfo(MyApplication.appContext).totalMemory / 1048576f <= 1000f) {
                    400
                } else 512

                BitmapUtils.decodeFile2(imagePath, mRequestSize)
            }

            // When decoding returns null nothing is added and nothing is reported, so a failed
            // load is silent.
            launchMain {
                // nếu bitmap được tải thành công
                if (bitmap != null) {
                    // Only images that are neither assets nor inside StoragePaths.STICKER_DIR
                    // become editable DefaultBitmapSticker instances, and their third argument is
                    // true only in FreeStyleFragment. For example, a gallery photo becomes
                    // editable, while an asset sticker or a downloaded sticker-pack file becomes a
                    // plain BitmapSticker with false. Each sticker gets a fresh id from
                    // View.generateViewId.
                    val bitmapSticker: BitmapSticker =
                        if (resource != StorageSource.ASSETS &&
                            !imagePath.contains(StoragePaths.STICKER_DIR)
                        ) {
                            DefaultBitmapSticker(
                                bitmap,
                                imagePath,
                                this@BaseEditImageFragment is FreeStyleFragment,
                                View.generateViewId(),
                                stickerInfo,
                                true
                            )
                        } else {
                            BitmapSticker(
                                bitmap,
                                imagePath,
                                false,
                                View.generateViewId(),
                                stickerInfo
                            )
                        }
                    // Thêm sticker vào StickerView
                    stickerView?.e(bitmapSticker, null)

                    // The two listeners are replaced with no-op lambdas. The eraser panel's undo
                    // and redo still invoke them, but they then do nothing. The image panel opens
                    // at once with hasOverlay = true on every screen, unlike onStickerTouchedDown,
                    // which turns the overlay off in FreeStyleFragment.
                    if (bitmapSticker is DefaultBitmapSticker) {
                        bitmapSticker.onPrimaryActionListener = {} // do nothing
                        bitmapSticker.onSecondaryActionListener = {} // do nothing
                        editorView.ralsaLor(
                            iconIndex = bitmapSticker.iconIndex,
                            imageSource = StickerImageSourceAdapter(bitmapSticker),
                            panelOptions = 1,
                            hasOverlay = true
                        )
                    }
                }
            }
        }
    }

    final override fun onStickerTouchedDown(view: AbstractStickerView) {
        Log.e("StickerView", "onStickerTouchedDown: ${view.iconIndex}")
        // The checks must stay in this order. DefaultBitmapSticker is assignable to BitmapSticker
        // (see addImageSticker), so testing BitmapSticker first would send editable stickers to
        // the plain branch.
        if (view is TextStickerView) {
            this.editorView.bindTextEditor(
                textInfo = view.data,
                sticker = null,
                iconIndex = view.iconIndex,
                autoShowKeyboard = false
            )
        } else if (view is DefaultBitmapSticker) {
            this.editorView.ralsaLor(
                iconIndex = view.iconIndex,
                imageSource = StickerImageSourceAdapter(view),
                panelOptions = 1,
                hasOverlay = this !is FreeStyleFragment
            )
        } else if (view is BitmapSticker) {
            // A plain bitmap sticker has no panel of its own, so the image panel and the text
            // panel are detached when either one is showing. removeView on a view that is not a
            // child does nothing. The panel resets to its full view only when no child is left, so
            // any other open panel stays.
            if (this.editorView.indexOfChild(this.editorView.ralsaLorViewController) != -1
                || this.editorView.indexOfChild(this.editorView.mTextEditorParentController) != -1
            ) {
                this.editorView.removeView(this.editorView.ralsaLorViewController)
                this.editorView.removeView(this.editorView.mTextEditorParentController)

                if (this.editorView.childCount == 0) {
                    this.editorView.resetToAllView()
                }
            }
        }
        onStickerViewAdded(stickerView!!)
    }

    /**
     * Unlike onTouchOutside, a text sticker resets the panel here even when the text editor is not
     * attached. Plain bitmap stickers change nothing.
     */
    final override fun onStickerUnselected(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerUnselected: " + stickerView.iconIndex
        )
        if (stickerView is DefaultBitmapSticker) {
            editorView.closeActiveController()
        } else if (stickerView is TextStickerView) {
            editorView.resetToAllView()
        }
    }

    final override fun onStickerZoomFinished(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerZoomFinished: " + stickerView.iconIndex
        )
    }

    final override fun onStickerDoubleTapped(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerDoubleTapped: " + stickerView.iconIndex
        )
    }

    /**
     * Open, so subclasses may add behavior. For an editable bitmap sticker, the
     * onFrameStickerRemoved hook runs before the panel reset, so an override still sees the editor
     * in its old state.
     */
    override fun onStickerDeleted(stickerView: AbstractStickerView) {
        Log.e(
            "StickerView",
            "onStickerDeleted: " + stickerView.iconIndex
        )

        if (stickerView is TextStickerView) {
            editorView.apply {
                if (this.indexOfChild(mTextEditorParentController) != -1) {
                    this@BaseEditImageFragment.editorView.resetToAllView()
                }
            }
        } else if (stickerView is DefaultBitmapSticker) {
            onFrameStickerRemoved()
            this.editorView.resetToAllView()
        }
    }

    open fun onFrameStickerRemoved() {
        // Do nothing
    }

    /**
     * Called from the confirm button and from editorView.onUnselectedAllView, after the selection
     * has been cleared.
     */
    open fun onAllViewUnselected() {

    }

    /**
     * The new info is stored in editState and passed to the hook before any drawing. The view then
     * shows only the first non-null source, in this order: photo, color, gradient, pattern. When
     * none is set, the old bitmap is only recycled. shader is cleared first, so only the pattern
     * branch can leave a shader in place.
     */
    fun applyBackground(bgInfo: BackgroundInfo) {
        editState.backgroundInfo = bgInfo

        onBackgroundApplied(bgInfo)

        backgroundView.apply {
            shader = null
            backgroundInfo = bgInfo
            if (bgInfo.backgroundPhoto != null) {
                try {
                    // The previous bitmap is recycled before decoding only when blur is 0. With
                    // any other blur value, the old bitmap is left as it is at this point.
                    if (bgInfo.blur == 0f) {
                        recycleBitmap()
                    }
                    val photo = bgInfo.backgroundPhoto!!
                    // ASSETS decode without a target size. INTERNET joins the directory and file
                    // name from getPicturePathPair with File.separator. Every other source treats
                    // originImageUrl as a file path. Both file cases decode at
                    // getTargetWidth(context).
                    val bitmap = when (photo.typeResource) {
                        StorageSource.ASSETS -> {
                            BitmapUtils.decodeAsset(photo.originImageUrl)
                        }

                        StorageSource.INTERNET -> {
                            val pathData = StoragePaths2.getPicturePathPair(photo.typePicture, photo.originImageUrl)
                            BitmapUtils.decodeFile2(
                                "${pathData.first}${File.separator}${pathData.second}",
                                getTargetWidth(context)
                            )
                        }

                        else -> {
                            BitmapUtils.decodeFile2(
                                photo.originImageUrl,
                                getTargetWidth(context)
                            )
                        }
                    }
                    // cachedBitmap first holds the raw decode and is then replaced by the blurred
                    // copy. When decoding returns null, cachedBitmap ends up null and the image is
                    // not changed.
                    cachedBitmap = bitmap
                    if (bitmap != null) {
                        cachedBitmap = BitmapUtils.blurBitmap(bitmap, bgInfo.blur)
                        setImageBitmap(cachedBitmap)
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            } else if (bgInfo.backgroundColor != null) {
                // The transparent type shows a checkerboard drawable. Any other type is parsed
                // from primaryHex by Color.parseColor, which throws IllegalArgumentException for
                // text it cannot parse, and this branch has no catch.
                if (bgInfo.backgroundColor!!.modelType == ColorModel.ColorType.TRANSPARENT) {
                    recycleBitmap()
                    setBackgroundResource(R.drawable.pattern_transparent_bg)
                } else {
                    recycleBitmap()
                    setBackgroundColor(Color.parseColor(bgInfo.backgroundColor!!.primaryHex))
                }
            } else if (bgInfo.backgroundGradient != null) {
                recycleBitmap()
                val gradientModel = bgInfo.backgroundGradient!!
                // The gradient is drawn at half the view's size, with each side clamped to at
                // least 1 px because Bitmap.createBitmap rejects a size of 0. For example, a
                // 1080×1920 view gets a 540×960 bitmap, and an unmeasured 0×0 view gets 1×1. The
                // gradient runs straight down, from the top at startColor to the bottom at
                // endColor.
                val halfWidth = width / 2
                val halfHeight = height / 2
                val startColor = gradientModel.startColor
                val endColor = gradientModel.endColor
                val bitmap = Bitmap.createBitmap(max(1, halfWidth), max(1, halfHeight), Bitmap.Config.ARGB_8888)
                val gradient = LinearGradient(
                    0f, 0f, 0f, bitmap.height.toFloat(),
                    startColor, endColor, Shader.TileMode.CLAMP
                )
                val canvas = Canvas(bitmap)
                val paint = Paint()
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                paint.shader = gradient
                paint.isDither = true
                // drawPaint fills the whole bitmap through the gradient shader. reset then drops
                // the shader and flags from this local Paint.
                canvas.drawPaint(paint)
                paint.reset()
                cachedBitmap = bitmap
                setImageBitmap(bitmap)
            } else if (bgInfo.backgroundPatternModel != null) {
                recycleBitmap()
                val patternModel = bgInfo.backgroundPatternModel!!
                // Downloaded patterns try the picture-store path first. When that decode returns
                // null, they fall back to the category background directory, looked up by the
                // pattern's name.
                val bitmap = if (patternModel.typeResource == StorageSource.ASSETS) {
                    BitmapUtils.decodeAsset(patternModel.originImageUrl)
                } else {
                    val pathData = StoragePaths2.getPicturePathPair(patternModel.typePicture, patternModel.originImageUrl)
                    val patternPath = "${pathData.first}${File.separator}${pathData.second}"
                    val bgPatternPath =
                        StoragePaths.getBackgroundPath(bgInfo.categoryBgId) + File.separator + bgInfo.backgroundPatternModel!!.name
                    var loadBitmap = BitmapUtils.decodeFile2(
                        patternPath,
                        getTargetWidth(context)
                    )
                    if (loadBitmap == null) {
                        loadBitmap = BitmapUtils.decodeFile2(
                            bgPatternPath,
                            getTargetWidth(context)
                        )
                    }
                    loadBitmap
                }

                cachedBitmap = bitmap
                Objects.toString(if (bitmap != null) Size(bitmap.width, bitmap.height) else null)

                val patternBitmap = cachedBitmap
                // Patterns narrower than 250 px are tiled with a REPEAT shader, and wider ones are
                // only set as the image. For example, a 200 px tile repeats, while a 300 px one
                // does not. A failed decode leaves cachedBitmap null, so no shader is set and
                // setImageBitmap receives null.
                if (patternBitmap != null && patternBitmap.width < 250) {
                    shader = BitmapShader(
                        patternBitmap,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                }
                setImageBitmap(cachedBitmap)
            } else {
                recycleBitmap()
            }
        }
    }


    open fun onBackgroundApplied(bgInfo: BackgroundInfo) {

    }

    /**
     * Receives true when the editor adds a panel view and false when it removes one, through
     * onAddOrRemoveView.
     */
    open fun onEditModeChanged(isEdit: Boolean) {

    }

    /** This screen as its helpers take it. */
    @Suppress("UNCHECKED_CAST")
    private val self get() = this as BaseEditImageFragment<ViewBinding>

    /** A save is due to start: the share overlay shows its progress. */
    fun showInterstitialAd() {
        // Makes the share overlay and its progress bar visible, with the bar back at 0. The
        // STATE_LOADING updates in initViews then fill a fresh bar.
        shareView.setVisibleOr(View.GONE, true)
        shareView.binding.progress.progress = 0
        shareView.binding.progress.setVisibleOr(View.GONE, true)
    }

    /** After a save, when a rating is due: the rating dialog. */
    fun showRateDialog() {
        // Nothing happens when the host activity is not a BaseActivity.
        val activity = activity as? BaseActivity ?: return
        RateManager.instance.showRateDialog(activity, ResetSaveCountAction, DisableAutoRateCallback, IgnoreRateCountAction, false)
    }

    /** After a save, when no rating is due: the screen's save interstitial. */
    fun onSaveCompleted() {
        // Uses the screen title, with an empty callback for when the interstitial ends.
        showInterstitial(this, title) {}
    }

    @CallSuper
    override fun initViews() {
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // A success is handled twice: first the save counter and the rating decision, then the
        // preview below. For example, a stored count of 4 becomes 5 before RateHelper is asked. A
        // missing key starts from the default 0, so the first save stores 1.
        viewModel.resourceLiveData.observe(viewLifecycleOwner) { progress ->
            if (progress.status == LoadingState.STATE_SUCCESS) {
                val saveCount = SharedPrefs.getInstance().get(0, Int::class.java, "KEY_COUNT_SAVE_FILE") + 1
                SharedPrefs.getInstance().put(saveCount, "KEY_COUNT_SAVE_FILE")
                launchIO {
                    RateHelper.checkShowRate(
                        onShow = { showRateDialog() },
                        onSkip = { onSaveCompleted() }
                    )
                }
            }
            val view = shareView
            val binding = view.binding
            // Only loading and success change the overlay. Any other status leaves it as it is.
            when (progress.status) {
                LoadingState.STATE_LOADING -> {
                    binding.progress.progress = progress.progress
                }

                LoadingState.STATE_SUCCESS -> {
                    binding.progress.setVisibleOr(View.GONE, false)
                    // The bar is hidden before the payload is checked. A null payload therefore
                    // ends with no preview and no toast.
                    val result = progress.data as SaveResult?
                    if (result != null) {
                        if (result.error is FileNotFoundException) {
                            ToastHelper.show(view.context, R.string.file_not_found, 0)
                        } else {
                            val path = result.path
                            if (path != null) {
                                view.savedImagePath = path
                                // The MIME type comes from the path's extension. For example,
                                // "a.png" gives "image/png" and a checkerboard behind the preview,
                                // so transparent pixels stay visible, while "a.jpg" or an unknown
                                // extension gives the solid preview color.
                                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(path)
                                val mimeType = MimeTypeMap.getSingleton()
                                    .getMimeTypeFromExtension(fileExtension)
                                val previewBackground = binding.imgBackground
                                if (mimeType != null && mimeType.startsWith("image/png")) {
                                    previewBackground.setBackgroundResource(R.drawable.pattern_transparent_bg)
                                } else {
                                    previewBackground.setBackgroundResource(R.color.share_preview_background)
                                }
                                // The preview is capped at half the screen in each direction and
                                // fitted inside that box. For example, a 1080×2400 screen gives at
                                // most 540×1200.
                                val halfWidth = view.context.resources.displayMetrics.widthPixels / 2
                                val halfHeight = view.context.resources.displayMetrics.heightPixels / 2
                                loadImage(
                                    context = view.context,
                                    imageView = binding.parentPreview,
                                    path = path,
                                    maxHeight = halfHeight,
                                    maxWidth = halfWidth,
                                    isCenterInside = true,
                                    listener = PreviewLoadListener(view)
                                )
                            } else {
                                ToastHelper.show(view.context, R.string.save_failed, 0)
                            }
                        }
                    }
                }

                else -> Unit
            }
        }

        // The share target is chosen once, from the concrete screen class. Collage screens use 5
        // for a custom layout and 1 otherwise, frames use 3, RalsaLorFragment uses 5, and
        // FreeStyleFragment uses 2. A later change to editState.isCustomLayout does not update it.
        if (this is CollageImageFragment) {
            if (editState.isCustomLayout) {
                shareView.setTarget(5)
            } else {
                shareView.setTarget(1)
            }
        } else if (this is FrameImageFragment) {
            shareView.setTarget(3)
        } else if (this is RalsaLorFragment) {
            shareView.setTarget(5)
        } else if (this is FreeStyleFragment) {
            shareView.setTarget(2)
        }

        // An open brush panel is finished first, so its strokes are committed into the base bitmap
        // before resetToAllView detaches the panel. The selection, touch and sticker edit mode are
        // then cleared, and the progress overlay is shown. onEditorSetup runs last, on that
        // settled state.
        confirmView.setClickListener {
            val editor = editorView
            if (editor.indexOfChild(editor.simpleBrushViewController) != -1) {
                editor.simpleBrushViewController.onBrushChangeListener?.onFinish()
            }
            editorView.resetToAllView()
            stateHolder.clearSelection()
            setTouchEnabled(false)
            collageLayout.isEnabled = true
            stickerView?.setVisibleOr(View.GONE, true)
            stickerView?.k()
            stickerView?.setEditMode(EditMode.NONE)
            onAllViewUnselected()
            showInterstitialAd()
            onEditorSetup()
        }

        // addView throws IllegalStateException for a child that still has a parent. The lazy
        // drawView can still be attached to a view from an earlier creation, so it is detached
        // first. The check against overlayContainer stops it from being added twice.
        if (overlayContainer.indexOfChild(drawView) == -1) {
            (drawView.parent as? ViewGroup)?.removeView(drawView)
            overlayContainer.addView(
                drawView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        editorView.onUnselectedAllView = {
            stateHolder.clearSelection()
            stickerView?.k()
            onAllViewUnselected()
        }

        editorView.onUnselectedStickerViews = {
            StickerSelectionManager.removeOtherStickers(stateHolder)
        }

        // The new frame is stored in editState before it is drawn. Screens without a frame sticker
        // view only store it.
        editorView.onChangeForegroundFrame = { frameModel ->
            editState.frameModel = frameModel
            frameStickerView?.setFrame(editState.frameModel)
        }

        editorView.onBrushChangeListener = object : BrushChangeListener {
            override fun onUndo() {
                val view = drawView
                val oldDrawBitmap = view.drawBitmap
                val stack = view.brushStack
                // isUndoing and isRedoing stop a second replay from starting while one is still
                // drawing on the same canvas. A press that arrives during a replay is ignored.
                if (stack.canUndo() && !view.isUndoing && !view.isRedoing) {
                    view.isUndoing = true
                    // drawBitmap is rebuilt from baseBitmap, the last committed state, so whatever
                    // stack.undo draws lands on a clean copy. The old bitmap is recycled only
                    // after the view points to the new one, and the canvas is retargeted before
                    // the replay starts on the IO side.
                    view.drawBitmap = view.baseBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    oldDrawBitmap.recycle()
                    val canvas = view.drawCanvas
                    canvas.setBitmap(view.drawBitmap)
                    val onUndoDone = {
                        view.isUndoing = false
                        view.invalidate()
                    }
                    launchIO { stack.undo(canvas, onUndoDone) }
                }
            }

            override fun onRedo() {
                val view = drawView
                val oldDrawBitmap = view.drawBitmap
                val stack = view.brushStack
                if (stack.canRedo() && !view.isUndoing && !view.isRedoing) {
                    view.isRedoing = true
                    // Mirrors onUndo: the same guard and the same rebuild from baseBitmap, with
                    // redo replayed on the IO side and isRedoing cleared in its callback.
                    view.drawBitmap = view.baseBitmap.copy(Bitmap.Config.ARGB_8888, true)
                    oldDrawBitmap.recycle()
                    val canvas = view.drawCanvas
                    canvas.setBitmap(view.drawBitmap)
                    val onRedoDone = {
                        view.isRedoing = false
                        view.invalidate()
                    }
                    launchIO { stack.redo(canvas, onRedoDone) }
                }
            }

            override fun onColorSelected(color: Int) {
                colorPickerView?.selectColor(color)
            }

            /** A brush panel asks for the picker under its view id. */
            override fun onColorPicked(id: Int) = onColorSelected(id)

            override fun onHideColorPicker() {
                colorPickerView?.setVisibleOr(View.GONE, false)
            }

            override fun onBrushChanged(
                isEraser: Boolean,
                type: BrushType,
                color: Int,
                size: Float,
                paths: List<String>?
            ) {
                TimestampCache.reset()
                // TimestampCache is reset before every brush change.
                drawView.setBrush(isEraser, type, color, size, paths)
            }

            override fun onFinish() {
                val view = drawView
                val oldBaseBitmap = view.baseBitmap
                // Commits the session: a copy of the current drawing becomes the new base. The
                // undo paths move into savedPaths, and both undo and redo lists, including the
                // pattern drawer's, are emptied. The last brush config is applied again so drawing
                // continues with the same settings. The old base is recycled only after it has
                // been replaced.
                view.baseBitmap = view.drawBitmap.copy(Bitmap.Config.ARGB_8888, true)
                val stack = view.brushStack
                stack.savedPaths.addAll(stack.undoPaths)
                stack.undoPaths.clear()
                stack.redoPaths.clear()
                val pattern = view.patternDrawer
                pattern.undoPaths.clear()
                pattern.redoPaths.clear()
                val config = view.lastConfig
                if (config != null) {
                    view.setBrush(config.isEraser, config.type, config.color, config.size, config.paths)
                }
                view.invalidate()
                oldBaseBitmap.recycle()
            }

            override fun onCancel() {
                val view = drawView
                val oldDrawBitmap = view.drawBitmap
                // Discards the session by restoring drawBitmap from baseBitmap. The pattern drawer
                // gets the retargeted canvas so its strokes land on the new bitmap. savedPaths is
                // not touched, so earlier committed strokes are kept.
                val bitmap = view.baseBitmap.copy(Bitmap.Config.ARGB_8888, true)
                view.drawBitmap = bitmap
                val canvas = view.drawCanvas
                canvas.setBitmap(bitmap)
                view.patternDrawer.canvas = canvas
                val stack = view.brushStack
                stack.undoPaths.clear()
                stack.redoPaths.clear()
                val pattern = view.patternDrawer
                pattern.undoPaths.clear()
                pattern.redoPaths.clear()
                view.invalidate()
                oldDrawBitmap.recycle()
            }
        }

        editorView.onOptionTextStickerChange = TextStickerController(self)
        editorView.onCropImageResult = ReplaceImageHandler(self)
        editorView.onFilterChange = FilterSelectListener(self)
        editorView.onFlipImage = object : CollageEditorView.FlipImageListener {
            override fun onFlipHorizontal(id: Int) = switchOption(id)
            override fun onFlipVertical(id: Int) = setPanelVisibility(id)
        }
        editorView.onReplaceCollageImage = PickImageAction(self)

        // Calls go through the open addImageSticker, so a subclass override also handles stickers
        // added from the panel.
        editorView.onAddImageSticker = { stickerInfo, imagePath, resource ->
            addImageSticker(stickerInfo, imagePath, resource)
        }

        // The second callback argument is ignored, and only the view is passed on.
        stateHolder.onStickerSelected = { view, _ ->
            onStickerViewAdded(view)
        }

        editorView.onAddOrRemoveView = object : OnAddOrRemoveViewListener {
            override fun onViewAddedOrRemoved(isAdded: Boolean) {
                onEditModeChanged(isAdded)
            }

            // FreeStyleFragment keeps its stickers on screen and only switches edit mode (NONE or
            // FILTER). Other screens show or hide the sticker view instead.
            override fun onShowStickers() {
                val fragment = this@BaseEditImageFragment
                if (fragment is FreeStyleFragment) {
                    fragment.stickerView.setEditMode(EditMode.NONE)
                } else {
                    fragment.stickerView?.setVisibleOr(View.GONE, true)
                }
            }

            override fun onHideStickers() {
                val fragment = this@BaseEditImageFragment
                if (fragment is FreeStyleFragment) {
                    fragment.stickerView.setEditMode(EditMode.FILTER)
                } else {
                    fragment.stickerView?.setVisibleOr(View.INVISIBLE, false)
                }
            }

            // onCloseFilter undoes each step here: it enables the collage again, sets the mode
            // back to NONE and, in FreeStyleFragment, calls setAllowFilterAll(false).
            override fun onStartFilter() {
                val fragment = this@BaseEditImageFragment
                val view = fragment.stickerView
                if (view != null && view.M !is DefaultBitmapSticker) {
                    view.setHandlingSticker(null)
                    view.invalidate()
                }
                fragment.collageLayout.isEnabled = false
                fragment.stickerView?.setEditMode(EditMode.FILTER)
                if (fragment is FreeStyleFragment) {
                    fragment.stickerView.setAllowFilterAll(true)
                }
            }

            override fun onCloseTextEditor() {
                val fragment = this@BaseEditImageFragment
                fragment.stickerView?.setEditMode(EditMode.NONE)
                val view = fragment.stickerView
                // The cleanup runs only while b0 is false, and b0 is held true until the loop
                // ends. Walking from the last index down, with getOrNull, means a list that
                // shrinks never gives an out-of-range read. q is called only for a text sticker
                // whose text is empty and whose decoration is not a TextLabelModel with a shape.
                if (view != null && !view.b0) {
                    view.b0 = true
                    // Xoá các sticker chữ rỗng, trừ khi nhãn của nó vẫn cần hiển thị
                    val stickers = view.x
                    for (index in stickers.size - 1 downTo 0) {
                        val sticker = stickers.getOrNull(index)
                        if (sticker is TextStickerView && sticker.data.text.isEmpty()) {
                            val label = sticker.data.decoration as? TextLabelModel
                            if (label == null || !label.hasShape()) {
                                view.q(sticker)
                            }
                        }
                    }
                    if (view.M is TextStickerView) {
                        view.setHandlingSticker(null)
                        view.invalidate()
                    }
                    view.b0 = false
                }
                // Undoes onOpenTextEditor: touch goes back to the collage and the brush overlay is
                // shown again.
                fragment.setTouchEnabled(false)
                fragment.drawView.setVisibleOrGone(true)
            }

            override fun onDisableTouch() {
                collageLayout.isEnabled = false
            }

            override fun onCloseFilter() {
                val fragment = this@BaseEditImageFragment
                fragment.collageLayout.isEnabled = true
                fragment.stickerView?.setEditMode(EditMode.NONE)
                if (fragment is FreeStyleFragment) {
                    fragment.stickerView.setAllowFilterAll(false)
                }
            }

            // EDIT_TEXT is the mode that callback a checks before it opens the editor with the
            // keyboard. setTouchEnabled(true) turns off collage touch while text is edited.
            override fun onOpenTextEditor() {
                val fragment = this@BaseEditImageFragment
                fragment.stickerView?.setEditMode(EditMode.EDIT_TEXT)
                fragment.setTouchEnabled(true)
                fragment.drawView.setVisibleOrGone(false)
            }

            override fun onEnableTouch() {
                collageLayout.isEnabled = true
            }
        }

        // With no sticker view, none of the sticker callbacks in this class are ever called.
        stickerView?.setOnStickerOperationListener(this)

        editorView.onEraserStickerListener = object : EraserStickerListener {
            override fun onUndo() {
                val view = stickerView
                if (view != null) {
                    val sticker = view.M as? BitmapSticker
                    if (sticker != null) {
                        // Undo moves the newest action from undoActions to redoActions and then
                        // calls onPrimaryActionListener, and redo does the reverse with
                        // onSecondaryActionListener. For example, undo on [a, b] / [] leaves [a] /
                        // [b]. The view is redrawn even when no sticker or action was found.
                        val actions = sticker.undoActions
                        if (actions.isNotEmpty()) {
                            val action = actions.removeAt(actions.size - 1)
                            sticker.redoActions.add(action)
                            sticker.onPrimaryActionListener?.invoke(sticker)
                        }
                    }
                    view.invalidate()
                }
            }

            override fun onRedo() {
                val view = stickerView
                if (view != null) {
                    val sticker = view.M as? BitmapSticker
                    if (sticker != null) {
                        val actions = sticker.redoActions
                        if (actions.isNotEmpty()) {
                            val action = actions.removeAt(actions.size - 1)
                            sticker.undoActions.add(action)
                            sticker.onSecondaryActionListener?.invoke(sticker)
                        }
                    }
                    view.invalidate()
                }
            }

            // When the sticker at iconIndex is still an editable bitmap sticker, its image panel
            // opens again through StickerImageSource. Otherwise the panel returns to its full
            // view.
            override fun onClose(iconIndex: Int) {
                stickerView?.setEditMode(EditMode.NONE)
                val sticker = getStickerAt(iconIndex)
                if (sticker != null) {
                    editorView.ralsaLor(
                        iconIndex = sticker.iconIndex,
                        imageSource = StickerImageSource(sticker),
                        panelOptions = 1,
                        hasOverlay = true
                    )
                } else {
                    stickerView?.k()
                    editorView.resetToAllView()
                }
            }

            override fun onEraserPercentChanged(percent: Float) {
                stickerView?.setEraserPercent(percent)
            }

            override fun onEraserSelected() {
                stickerView?.setEditMode(EditMode.ERASER)
            }

            override fun onRestoreSelected() {
                stickerView?.setEditMode(EditMode.RESTORE)
            }

            // Starting the eraser panel selects ERASER mode, the same as onEraserSelected.
            override fun onStart() {
                stickerView?.setEditMode(EditMode.ERASER)
            }
        }
    }

    /**
     * stickerPadding is read before anything else. EventBus.register throws when this object is
     * already registered, so this call must stay paired with the unregister in onDestroy.
     */
    override fun initData() {
        stickerPadding = resources.getDimensionPixelSize(R.dimen.sticker_padding)
        EventBus.getDefault().register(this)
        // RalsaLorFragment uses the first picked path as its background photo. Other
        // fragments, except FrameImageFragment, get the default color, but only when at least one
        // path exists.
        if (this is RalsaLorFragment) {
            val path = imagePaths.firstOrNull()
            if (path != null) {
                // All four path fields take the picked file, and the source is EXTERNAL_STORAGE,
                // so applyBackground decodes it through the decodeFile2 branch at the target
                // width.
                editState.backgroundInfo.backgroundPhoto = PictureUi(
                    path,
                    path,
                    path,
                    path,
                    StorageSource.EXTERNAL_STORAGE,
                    PictureUi.PickerType.NORMAL,
                    true,
                    ResourceType.BACKGROUND
                )
                editState.backgroundInfo.backgroundId = "ID_CUSTOM_FROM_GALLERY"
                applyBackground(editState.backgroundInfo)
            }
        } else if (this !is FrameImageFragment && imagePaths.firstOrNull() != null) {
            editState.backgroundInfo.backgroundColor = BackgroundDefaults.DEFAULT_COLOR
            applyBackground(editState.backgroundInfo)
        }
    }

    abstract fun showOptionPanel(option: Int, sample: FilterSample)
    abstract fun onImagePicked(imagePath: Uri, requestCode: Int)
    abstract fun showSubPanel(option: Int, sample: FilterSample)
    abstract fun switchOption(option: Int)
    abstract fun setPanelVisibility(visibility: Int)
    abstract fun onOptionChanged(option: Int)
    /**
     * Called last by the confirm button, after the selection is cleared and the progress overlay
     * is shown.
     */
    abstract fun onEditorSetup()
    /**
     * Decides whether a back press may lead to saving, and answers through onConfirm exactly once
     * on each path. While the share overlay is visible, a press toggles its preview instead.
     * Trace: the first press the editor lets through gives false, with popup_save now and
     * choose_save 3000 ms later; every later press gives true. When handleBackPressed returns
     * false, the answer is false and the hint flag is not touched.
     */
    fun showToastPlaceholder(onConfirm: (isAllowSave: Boolean) -> Unit) {

        if (!canInteract()) {
            onConfirm.invoke(false)
        } else if (shareView.visibility == View.VISIBLE) {
            shareView.toggleImagePreview()
            onConfirm.invoke(false)
        } else {
            if (editorView.handleBackPressed()) {
                if (hasShownHint) {
                    onConfirm.invoke(true)
                } else {
                    showToast(R.string.popup_save)
                    onConfirm.invoke(false)
                    hasShownHint = true
                    postOnMainDelayed(3000){
                        showToast(R.string.choose_save)
                    }
                }
            } else {
                onConfirm.invoke(false)
            }
        }
    }

    /**
     * true disables collage touch and hides touchHandleView. false enables collage touch, shows
     * touchHandleView again and hides the soft keyboard.
     */
    fun setTouchEnabled(isChange: Boolean) {
        if (isChange) {
            collageLayout.isEnabled = false
            touchHandleView?.setVisibleOr(View.GONE, false)
        } else {
            collageLayout.isEnabled = true
            touchHandleView?.setVisibleOr(View.GONE, true)
            activity?.hideKeyboard()
        }
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // registerForActivityResult must run while the fragment is being created, which is why it
        // is here. The launcher is stored on a shared instance, so the most recently created
        // editor fragment owns it, and results go to that instance's onActivityResult.
        val resultHelper = ActivityResultHelper.instance
        resultHelper.launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { resultHelper.onActivityResult(it) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The paths are read before super.onViewCreated is called, so anything the superclass runs
        // from there already has the list.
        imagePaths =
            requireActivity().intent.getStringArrayListExtra(StoragePaths.EXTRA_IMAGE_PATH_KEY)
                ?: arrayListOf()
        super.onViewCreated(view, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber registered in initData. Both brush bitmaps are then recycled,
        // so drawView cannot draw after this.
        EventBus.getDefault().unregister(this)
        drawView.baseBitmap.recycle()
        drawView.drawBitmap.recycle()
    }

    final override fun onResume() {
        super.onResume()
        // The permission check runs on every resume. Without read permission, the screen shows a
        // toast and closes its activity.
        hasReadMediaPermission(requireContext()) { hasPermission: Boolean, isStorageDenied: Boolean ->
            if (!hasPermission) {
                showToastMessage(getString(R.string.permission_denied))
                activity?.finish()
            }
        }
    }

    /**
     * Runs on the main thread. A premium user's ad view becomes INVISIBLE, so it keeps its layout
     * space. Nothing here shows the ad again when premium is lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        if (PremiumSettings.isPremium()) {
            adView.setVisibleOr(View.INVISIBLE, false)
        }
    }


    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted RefreshEvent. It
     * answers only when the handled sticker is an editable bitmap sticker, by posting that
     * sticker's id and whether it has undo and redo actions.
     */
    @Subscribe
    fun onQuestionStickerDraw(event: RefreshEvent) {
        stickerView?.handlingSticker?.takeIf { it is DefaultBitmapSticker }?.also {
            if (it is DefaultBitmapSticker) {
                EventBus.getDefault().post(
                    QuestionStickerDrawEvent(
                        it.iconIndex,
                        it.undoActions.isNotEmpty(),
                        it.redoActions.isNotEmpty()
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Starting value for cropTop and cropLeft.
         */
        const val DEFAULT_ZERO = 0
    }
}

/**
 * Exposes an editable bitmap sticker to the editor panels as a BitmapSource. The origin path falls
 * back to sourcePath when currentPath is null.
 */
class StickerImageSource(private val sticker: DefaultBitmapSticker) : BitmapSource {
    override fun getBitmapContent() = sticker.bitmap

    override fun getBitmapOrigin(): Bitmap? = sticker.mutableBitmap

    override fun getImagePath() = sticker.sourcePath

    override fun getOriginPath(): String? = sticker.currentPath ?: sticker.sourcePath

    override fun getGPUManager(): GpuManager? = sticker.filterProcessor
}

/**
 * Takes any sticker view but casts it to DefaultBitmapSticker on every call, so a different type
 * throws ClassCastException on first use. Every caller in this class passes a
 * DefaultBitmapSticker.
 */
class StickerImageSourceAdapter(private val sticker: AbstractStickerView) : BitmapSource {
    override fun getBitmapContent() = (sticker as DefaultBitmapSticker).bitmap

    override fun getBitmapOrigin(): Bitmap? = (sticker as DefaultBitmapSticker).mutableBitmap

    override fun getImagePath() = (sticker as DefaultBitmapSticker).sourcePath

    override fun getOriginPath(): String? =
        (sticker as DefaultBitmapSticker).currentPath ?: sticker.sourcePath

    override fun getGPUManager(): GpuManager? = (sticker as DefaultBitmapSticker).filterProcessor
}
