package ralsalor

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import ads.fragment.BaseEditImageFragment
import app.editor.model.BitmapSource
import app.editor.model.PhotoStickerData
import app.editor.model.ScanResult
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.gpu.GpuManager
import app.image.BitmapUtils
import app.sticker.StickerView2
import app.sticker2.PhotoStickerView
import app.util3.launchMain
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditImage
import minebex.editor.CollageEditorView
import minebex.editor.ConfigFrameInfo
import ui.fliprotate.FlipRotateType
import ui.fliprotate.FlipRotateView
import app.collage.editor.LayoutEditorListener

// The names the single-photo editor calls, for members that stand under other names in the
// classes it calls.

/** The banner's result starts the photo's layout once the pinned area is laid out. */
internal typealias AdsCallback = FramePinImagesSizeListener

/** The panel height above which the action bar gives way, as the other editors use it. */
fun BaseEditImageFragment<*>.getEditBarHeight(): Float = dimensionValue

fun BitmapUtils.decodeBitmap(path: String, reqWidth: Int): Bitmap? = decodeFile2(path, reqWidth)

/** The adjust panel's state of a picture: its adjustment values by type. */
val GpuManager.filterGroup: GpuManager.AdjustParams get() = adjustParams

val GpuManager.AdjustParams.adjustValues: HashMap<AdjustmentType, Float> get() = hueMap

// The photo of the single-photo editor.

/** The photo's box: the frame it is fitted into. */
var PhotoStickerView.frameWidth: Int
    get() = mWidth
    set(value) {
        mWidth = value
    }

var PhotoStickerView.frameHeight: Int
    get() = mHeight
    set(value) {
        mHeight = value
    }

var PhotoStickerView.viewWidth: Int
    get() = mWidth
    set(value) {
        mWidth = value
    }

var PhotoStickerView.viewHeight: Int
    get() = mHeight
    set(value) {
        mHeight = value
    }

/** Fits the picture into its box again, centred. */
fun PhotoStickerView.fitToView() = resetMatrix()

/** Fits the picture as it stands into a box of the new size. */
fun PhotoStickerView.resize(width: Int, height: Int) = onLayoutChanged(width, height)

fun PhotoStickerView.getBitmapWidthHeight(): Pair<Int, Int> = bitmapWidthHeight

val PhotoStickerView.matrixBg: Matrix get() = mMatrixBg

/** The picture's matrix taken when the flip/rotate panel opens; null once applied. */
var PhotoStickerView.savedMatrix: Matrix?
    get() = pendingMatrix
    set(value) {
        pendingMatrix = value
    }

/** Puts back the flips and the matrix taken when the flip/rotate panel opened. */
fun PhotoStickerView.restoreState() = applyPendingFlip()

fun PhotoStickerView.flipRotate(type: FlipRotateType) = flipOrRotate(type)

fun PhotoStickerView.setOnDoubleTap(listener: ((StickerView2) -> Unit)?) {
    onDoubleTap = listener
}

/**
 * Shows a picture with the flips and filter given: bitmap is the picture, previewBitmap what is
 * shown of it; when they are null, the picture is read from pathImage.
 */
fun PhotoStickerView.loadImage(info: ScanResult) = bindData(
    PhotoStickerData(
        info.pathImage, info.bitmap, info.previewBitmap, info.isFlipped, info.isSaved, info.isEnabled, info.detection
    )
)

/** An adjustment of the adjust panel, rendered from the picture (off the main thread). */
fun PhotoStickerView.applyAdjust(sample: FilterSample) {
    mBitmapContent = getGPUManager().applySubFilter(getBitmapOrigin(), sample)
    launchMain { invalidate() }
}

/** A filter of the filter strip, rendered from the picture (off the main thread). */
fun PhotoStickerView.applyFilter(sample: FilterSample) {
    mBitmapContent = getGPUManager().applyFilter(getBitmapOrigin(), sample)
    launchMain { invalidate() }
}

// The editor panel of the single-photo editor.

fun CollageEditorView.setOnEnableDrawing(listener: ((Boolean) -> Unit)?) {
    onEnableDrawing = listener
}

fun CollageEditorView.setFlipRotateChange(listener: FlipRotateView.FlipRotateListener?) {
    flipRotateChange = listener
}

fun CollageEditorView.setOnLayoutEditorListener(listener: LayoutEditorListener?) {
    onLayoutEditorListener = listener
}

fun CollageEditorView.setOnRequestAllFilter(listener: (() -> Unit)?) {
    onRequestAllFilter = listener
}

fun CollageEditorView.setOnRequestHideActionBar(listener: ((Boolean, Int, View) -> Unit)?) {
    onRequestHideActionBar = listener
}

fun CollageEditorView.setConfigFrameInfo(info: ConfigFrameInfo) {
    configFrameInfo = info
}

/** Shows the panel's menu for the frame info set. */
fun CollageEditorView.initConfig() = refreshAllViewController()

fun CollageEditorView.hideAllPanels() = removeAllViewController()

fun CollageEditorView.showCrop(source: BitmapSource, viewId: Int) = showCropImage(source, viewId, null, null)

fun CollageEditorView.showFlipRotate(viewId: Int) = showFlipRotate(viewId, null, null)

/** Opens the filter panel on its adjust tab for the picture. */
fun CollageEditorView.showAdjust(
    imagePath: String?, originBitmap: Bitmap?, filterPosition: Int, currentFilter: FilterSample?,
    hueMap: HashMap<AdjustmentType, Float>?, ignoreEdit: Boolean, autoShowAdjust: Boolean, isApply: Boolean
) = showFilterAndAdjust(imagePath, originBitmap, filterPosition, currentFilter, hueMap, ignoreEdit, autoShowAdjust, isApply)

/** Opens the filter panel on its filter strip for the picture. */
fun CollageEditorView.showAllFilter(
    imagePath: String?, originBitmap: Bitmap?, currentFilter: FilterSample?,
    hueMap: HashMap<AdjustmentType, Float>?, isApply: Boolean
) = applyFilterBitmap(imagePath, originBitmap, currentFilter, hueMap, isApply)

fun ViewControllerEditImage.setOnRequestCrop(listener: (() -> Unit)?) {
    onRequestCrop = listener
}

fun ViewControllerEditImage.setOnRequestFlipRotate(listener: (() -> Unit)?) {
    onRequestFlipRotate = listener
}

fun ViewControllerEditImage.setOnRequestAdjust(listener: (() -> Unit)?) {
    onRequestAdjust = listener
}

/** Hands a colour of the colour picker to the activity's listener of that picker type. */
fun ads.fragment.BaseActivity.openColorPicker(type: Int, color: Int) = dispatchProgress(type, color)

fun com.valdaza.minebex.widget.SelectColorView.setOnSelectColorListener(
    listener: com.valdaza.minebex.widget.SelectColorView.OnSelectColorListener?
) {
    onSelectColorListener = listener
}

fun com.valdaza.minebex.widget.SelectColorView.getLastColor(): Int = lastColor

/** The selection of the stickers over the photo. */
val com.valdaza.minebex.module.stickermodule.ParentStickerLayout.stickerHolder: app.gesture.StickerSelectionManager?
    get() = handleTouchViewOnCollage
