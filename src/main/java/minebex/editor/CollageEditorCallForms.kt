package minebex.editor

import app.binding.EditorBinding
import app.collage2.CollageToolbar
import app.sticker.ui.TextStickerEditorView
import sticker.eraser.EraserStickerView

// The call forms the editor host uses on its panels: their state and listeners under the names
// it calls.

val TextStickerEditorView.collapsed: Boolean get() = isCollapsed

/**
 * True shows the text editor collapsed (an existing sticker), false expands it on the font tab (a
 * new text).
 */
var TextStickerEditorView.isCollage: Boolean
    get() = isCollapsed
    set(value) = setCollage(value)

fun TextStickerEditorView.setOnExpand(listener: ((Boolean) -> Unit)?) {
    onExpand = listener
}

/** Opens the text input with the keyboard, as the editor's keyboard tab does. */
fun TextStickerEditorView.showSoftKeyboard() {
    binding.lnKeyboard.performClick()
}

val EditorBinding.editTextInput get() = edtInputText

fun EraserStickerView.setStickerId(id: Int) {
    stickerId = id
}

fun EraserStickerView.setOnEraserStickerListener(listener: EraserStickerView.EraserStickerListener?) {
    eraserListener = listener
}

var CollageToolbar.onSwapImage: CollageToolbar.SwapListener?
    get() = getOnSwapImage()
    set(value) = setOnSwapImage(value)

/** The host's handler of the single-photo toolbar, told the actions it handles. */
var CollageToolbar.onRalsaLor: ((CollageToolbar.RalsaLorAction) -> Unit)?
    get() = (getOnRalsaLor() as? RalsaLorActions)?.onAction
    set(value) = setOnRalsaLor(value?.let { RalsaLorActions(it) })

/** Hands the toolbar's filter action to the host as FILTER; the host handles no other action. */
class RalsaLorActions(val onAction: (CollageToolbar.RalsaLorAction) -> Unit) : CollageToolbar.EditActionListener {
    override fun onFilterImage(position: Int) = onAction(CollageToolbar.RalsaLorAction.FILTER)
    override fun onRotateImage(position: Int) {}
    override fun onFlipImage(position: Int) {}
    override fun onCropImage(position: Int) {}
    override fun onEraseImage(position: Int) {}
    override fun onMoveImage(position: Int) {}
    override fun onAdjustImage(position: Int) {}
    override fun onReplaceImage(position: Int) {}
    override fun onClose() {}
}
