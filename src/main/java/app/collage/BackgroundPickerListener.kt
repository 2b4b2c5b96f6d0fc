/*
 * Resizes the background picker frame as the picker's sheet is dragged. Each drag changes the
 * frame's height by the drag amount, with growth capped at expandedHeight. When the height
 * settles, the frame snaps either to the small button height or to expandedHeight, depending on
 * how far it has been pulled open.
 */
package app.collage

import unnamed.ViewUtils
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

class BackgroundPickerListener(val editor: CollageImageFragment, val expandedHeight: Int, val sheetHeight: Int, val topOffset: Int) : ViewImagePicker.ScrollListener {

    override fun onHeightChanged(height: Int) {
        val p = (sheetHeight / 3.0f * 2).toInt()
        val seek = editor.resources.getDimensionPixelSize(R.dimen.button_height_small)
        val gap = sheetHeight - p - topOffset
        // For example, with sheetHeight 900 and topOffset 100, p is 600 and gap is 200. The frame
        // collapses when its height, less the small button height, is under 100.
        if (editor.binding.frameBackgroundPicker.height - seek < gap / 2) {
            ViewUtils.animateHeight(editor.binding.frameBackgroundPicker, editor.resources.getDimensionPixelSize(R.dimen.button_height_small))
        } else {
            ViewUtils.animateHeight(editor.binding.frameBackgroundPicker, expandedHeight)
        }
    }

    override fun onDragged(delta: Float) {
        // Growth is capped so a drag never takes the frame past expandedHeight; a negative delta
        // passes through unchanged.
        val growTo = minOf(expandedHeight - editor.binding.frameBackgroundPicker.height, delta.toInt())
        ViewUtils.adjustHeight(editor.binding.frameBackgroundPicker, growTo, editor.resources.getDimensionPixelSize(R.dimen.button_height_small))
    }
}
