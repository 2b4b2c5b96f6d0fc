package frameimage

import android.view.View
import app.collage.gallery.PhotoGridAdapter
import app.gesture.StickerSelectionManager
import app.sticker.text.AbstractStickerView
import app.util3.TextSpanUtils
import app.util3.setVisibleOr
import com.valdaza.minebex.widget.imagepicker.RecyclerViewImagePicker
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

// The names the frame editor calls, for members that stand under other names in the classes it
// calls.

/** Shown when visible is true, else given elseVisibility (e.g. View.GONE). */
fun View.setShown(elseVisibility: Int, visible: Boolean) = setVisibleOr(elseVisibility, visible)

fun TextSpanUtils.setViewVisibility(view: View, elseVisibility: Int, visible: Boolean) =
    view.setVisibleOr(elseVisibility, visible)

/** Drops the selection of the frame editor's photos. */
fun StickerSelectionManager.reset() = clearSelection()

/** A locked sticker is neither moved nor pinched. */
var AbstractStickerView.isLocked: Boolean
    get() = locked
    set(value) {
        locked = value
    }

/** Runs when the picker is closed with its done button or the back key. */
fun ViewImagePicker.setOnDone(listener: () -> Unit) {
    onDone = listener
}

val ViewImagePicker.onClose: (() -> Unit)? get() = onDone

/** True while the picker fills the frame slots with the photos picked. */
var ViewImagePicker.isPickingImage: Boolean
    get() = pickingImage
    @JvmName("changePickingImage")
    set(value) {
        pickingImage = value
    }

fun ViewImagePicker.setPickingImage(picking: Boolean) {
    pickingImage = picking
}

/** The frame slot that the next picked photo goes to. */
fun ViewImagePicker.setPickViewId(viewId: Int) {
    pickViewId = viewId
}

fun ViewImagePicker.setOnScrollListener(listener: ViewImagePicker.ScrollListener?) {
    onScrollListener = listener
}

fun ViewImagePicker.getMaxHeightRecycler(): Int = maxHeightRecycler

/** The photo grid, which holds the photo waiting to replace a picked one. */
val ViewImagePicker.imageSelector: PhotoGridAdapter get() = imageAdapter

var PhotoGridAdapter.pending: String?
    get() = pendingUrl
    set(value) {
        pendingUrl = value
    }

/** Slides the album list out over duration milliseconds, back to the photo grid. */
fun ViewImagePicker.loadAlbum(duration: Long, albumList: RecyclerViewImagePicker) = slideOutPicker(duration, albumList)

/** Hands a colour of the colour picker to the activity's listener of that picker type. */
fun ads.fragment.BaseActivity.applyColor(type: Int, color: Int) = dispatchProgress(type, color)
