/*
 * Routes a click to an action chosen by kind, casting target to the type that kind expects:
 * undoing on the cutout screen, closing screens, starting a purchase, confirming color, frame or
 * pattern choices, or clearing sticker text. A target of the wrong type for its kind throws
 * ClassCastException on click.
 */
package app.ui.listeners

import android.view.View
import app.colorpicker.ColorPickerView
import app.colorpicker.ColorPickerDialog
import app.frame.picker.FrameItemView
import app.frame3.FrameSelectorView
import app.language.LanguageFragment
import app.util3.launchIO
import app.sticker.ui.TextStickerEditorView
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment
import com.valdaza.minebex.ui.cutoutimage.OnMaskBitmapDrawn
import com.valdaza.minebex.ui.cutoutimage.UndoBitmapStore
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.setting.PolicyActivity

/**
 * kind is fixed at construction, so each instance always performs the same action; any value
 * outside 0 to 7 falls to the text-sticker branch.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(target as CutoutFragment) {
                val redoCallback = OnMaskBitmapDrawn(this)
                // Undo needs at least two entries, since index 0 is the shown state and index 1
                // the one to restore; e.g. [A, B, C] gives key B, leaves [B, C] and puts A at the
                // front of redoList.
                if (undoList.size > 1) {
                    val key = undoList[1]
                    val cachedBmp = UndoBitmapStore.cache[key]
                    undoList.removeAt(0)?.let { redoList.add(0, it) }
                    cachedBmp?.let {
                        redoCallback(it)
                        updateUndoRedoButtons()
                    } ?: run {
                        // On a cache miss the bitmap is read off the main thread, and the
                        // coroutine then applies it, hides progress and refreshes the buttons.
                        showProgress()
                        launchIO { UndoBitmapCoroutine(key, redoCallback) }
                    }
                }
            }
            1 -> with(target as LanguageFragment) {
                activity?.finish()
            }
            2 -> with(target as PremiumActivity) {
                startPurchaseFlow("pro_by_month")
            }
            3 -> with(target as PolicyActivity) {
                finish()
            }
            4 -> with(target as ColorPickerDialog) {
                callback?.onColorSelected(resultColor)
                dialog.dismiss()
            }
            5 -> with(target as ColorPickerView) {
                val selected = bgDarkColorAdapter.items.find { it != null && it.isSelected }
                if (selected != null) onChangeBgColor?.onApply() else onChangeBgColor?.onCancel()
            }
            6 -> with(target as FrameItemView) {
                if (picTileAdapter.getSelectedItem() != null) {
                    onChangeBgPattern?.onPrepare()
                } else {
                    onChangeBgPattern?.onCancel()
                }
            }
            7 -> with(target as FrameSelectorView) {
                onDone?.invoke()
            }
            else -> with(target as TextStickerEditorView) {
                this.binding.edtInputText.setText("")
            }
        }
    }
}
