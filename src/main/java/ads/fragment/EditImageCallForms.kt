package ads.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import ads.interstitial.BaseFragment
import app.adstate.ImageEditState
import app.sticker.ui.TextStickerEditorView
import app.util3.TextSpanUtils
import app.util3.setVisibleOr
import nativead.ToolbarController
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.brush.BrushStack
import app.brush5.BrushToolView
import app.collage.picker.MediaAdapter
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.picture.model.PictureUi
import app.util3.ImageActivityLauncher
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView
import drabenia.BrushChangeListener
import app.brush.BrushType
import app.brush.BrushView
import app.brush.RedoBrushJob
import app.brush.UndoBrushJob
import app.brush2.BrushPattern
import app.brush2.StrokeInfo
import app.editor.model.BitmapSource
import app.gradient.PathInfo
import app.sticker.text.BitmapSticker
import app.model.BaseItemModel
import app.model.TextLabelModel
import app.model.TextStickerModel
import app.rating.RateManager
import app.util3.NetworkError
import app.util3.StoragePaths
import app.util3.TimestampCache
import com.valdaza.minebex.module.FrameStickerView
import com.valdaza.minebex.widget.ImageBackground
import com.valdaza.minebex.widget.SelectColorView
import frame.FrameModel
import minebex.editor.CollageEditorView

/*
 * The names BaseEditImageFragment and its helpers call, for members that stand under other names
 * in the classes they call.
 */

/** The colour a new editor's background starts with. */
val ColorPalettes.DEFAULT_COLOR: ColorModel get() = defaultModel()

/** The folder of the downloaded stickers, under which a picked image is a sticker, not a photo. */
val StoragePaths.STICKER_DIR: String get() = stickerDir

/** The key of the picked paths in the intent that starts an editor. */
val StoragePaths.EXTRA_IMAGE_PATH_KEY: String get() = extraImagesPathKey

/** A save's result: the saved file's path is its message. */
val NetworkError.path: String? get() = message

/** The launcher's result goes to the feedback screen's handler. */
fun RateManager.onActivityResult(result: ActivityResult) {
    feedbackResultHandler?.invoke(result)
}

/** The background category (a pattern category, "ID_COLOR", "ID_CUSTOM_FROM_GALLERY"). */
var BackgroundInfo.backgroundId: String
    get() = categoryBgId
    set(value) {
        categoryBgId = value
    }

var ImageBackground.backgroundInfo: BackgroundInfo
    get() = mBackgroundInfo
    set(value) {
        mBackgroundInfo = value
    }

fun FrameStickerView.setFrame(model: FrameModel?) {
    frame = model
}

/** The brush panel's colour entry starts the picker on the screen's colours. */
fun SelectColorView.selectColor(index: Int) = startPicking(index)

fun TimestampCache.reset() = trace()

/** The label that a text sticker is drawn on. */
val TextStickerModel.decoration: BaseItemModel? get() = template

/** A label with a shape shows even with no text on it. */
fun TextLabelModel.hasShape(): Boolean = hasSpaceInfo()

fun CollageEditorView.bindTextEditor(textInfo: TextStickerModel?, sticker: String?, iconIndex: Int?, autoShowKeyboard: Boolean) =
    bindTextEditor(textInfo, sticker, iconIndex, autoShowKeyboard)

fun CollageEditorView.ralsaLor(iconIndex: Int, imageSource: BitmapSource, panelOptions: Int, hasOverlay: Boolean) =
    ralsaLor(iconIndex, imageSource, panelOptions, hasOverlay)

/** An undo replays the strokes left onto a fresh copy; it holds off other undos and redos. */
var BrushView.isUndoing: Boolean
    get() = isClearPending
    set(value) {
        isClearPending = value
    }

var BrushView.isRedoing: Boolean
    get() = isResetPending
    set(value) {
        isResetPending = value
    }

fun BrushView.setBrush(isEraser: Boolean, type: BrushType, color: Int, size: Float, paths: List<String>?) =
    applyBrush(isEraser, type, color, size, paths)

val BrushView.BrushConfig.isEraser: Boolean get() = isPreview
val BrushView.BrushConfig.type: BrushType get() = brushType
val BrushView.BrushConfig.color: Int get() = sizeLevel
val BrushView.BrushConfig.size: Float get() = brushPercent
val BrushView.BrushConfig.paths: List<String>? get() = pathImages

fun BrushStack.canUndo(): Boolean = isDoneHas()
fun BrushStack.canRedo(): Boolean = isRedoPossible()
fun BrushStack.undo(canvas: Canvas, onDone: () -> Unit) = UndoBrushJob(this, onDone, canvas).run()
fun BrushStack.redo(canvas: Canvas, onDone: () -> Unit) = RedoBrushJob(this, onDone, canvas).run()

/** The brushes committed to the base bitmap, those that undo steps back through, those redo. */
val BrushStack.savedPaths: MutableList<BrushPattern> get() = snapshots
val BrushStack.undoPaths: MutableList<BrushPattern> get() = done
val BrushStack.redoPaths: MutableList<BrushPattern> get() = undone

val BrushPattern.undoPaths: MutableList<StrokeInfo> get() = strokes
val BrushPattern.redoPaths: MutableList<StrokeInfo> get() = cachedStrokes

/** The editor's panel events under the names the base screen handles them by, in their order. */
interface OnAddOrRemoveViewListener : CollageEditorView.AddRemoveListener {
    fun onViewAddedOrRemoved(isAdded: Boolean)
    fun onShowStickers()
    fun onHideStickers()
    fun onStartFilter()
    fun onCloseTextEditor()
    fun onDisableTouch()
    fun onCloseFilter()
    fun onOpenTextEditor()
    fun onEnableTouch()

    override fun onChildAttachedChanged(hasAnyChild: Boolean) = onViewAddedOrRemoved(hasAnyChild)
    override fun onFilterDetached() = onShowStickers()
    override fun onFilterPreview() = onHideStickers()
    override fun onFilterConfirmed() = onStartFilter()
    override fun onTextEditorClosed() = onCloseTextEditor()
    override fun onLayoutEditorClosed() = onDisableTouch()
    override fun onFilterAttached() = onCloseFilter()
    override fun onTextEditorExpanded() = onOpenTextEditor()
    override fun onStickerClosed() = onEnableTouch()
}

/** The image picker's start under the argument names of the base screen's helpers. */
fun ImageActivityLauncher.startImagePickerActivityForResult(
    fragment: AdCallbacks,
    requestCode: Int,
    type: ActivityType,
    key: String?,
    extraTransfer: ExtraPickImageTransfer?,
    callback: ((Int, Intent?) -> Unit)?
) = startImagePickerActivityForResult(fragment, requestCode, type, key, extraTransfer, callback)

val BrushToolView.brushChangeListener: BrushChangeListener? get() = onBrushChangeListener

/** The photo picked in the list, or null. */
val MediaAdapter.selection: PictureUi? get() = findSelected()

/** The background as it was when the picker opened, which closing it goes back to. */
var BackgroundPickerView.originalBackgroundInfo: BackgroundInfo
    get() = saveBackgroundInfo
    set(value) {
        saveBackgroundInfo = value
    }

/** Before the share overlay is hidden: the progress is dismissed. */
fun BindingAdFragment.Companion.prepare(fragment: BindingAdFragment<*>) {
    fragment.hideProgress()
}

/** The screen's save interstitial; callback gets whether one showed. */
fun BindingAdFragment.Companion.showRetryDialog(fragment: Fragment, placementId: String, callback: (Boolean) -> Unit) =
    BaseFragment.showInterstitial(fragment, placementId, callback)

/** The keyboard's close button: the text input is hidden. */
fun TextStickerEditorView.Companion.onKeyboardDismissed(context: Context, view: TextStickerEditorView) =
    view.hideTextInput(context)

fun TextSpanUtils.setVisibleOr(view: View, elseVisibility: Int, visible: Boolean) = view.setVisibleOr(elseVisibility, visible)

val ToolbarController.loadState: LiveData<ImageEditState> get() = adState

fun ToolbarController.start(context: Context) = load(context)

/** Ads are shown only while enabled (to users who are not premium). */
fun ToolbarController.setPremiumMode(enabled: Boolean) = setAdsEnabled(enabled)

/** A bitmap sticker's id in the sticker view, its edits that undo steps back through, and redo's. */
val BitmapSticker.stickerId: Int get() = iconIndex
val BitmapSticker.pathInfos: List<PathInfo> get() = undoActions
val BitmapSticker.historyList: List<PathInfo> get() = redoActions
