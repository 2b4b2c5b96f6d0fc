/*
 * Turns a slider move into a solid background color: the progress becomes the item's color and the
 * panel's only background, then the listener is told.
 */
package app.collage.editor

import app.background3.ColorModel
import app.collage.picker.MediaItem
import app.util3.toHexColor

class SeekValueListener(
    val view: EditorPanelView, val config: MediaItem
) : Function2<Int, Int, Unit> {
    override fun invoke(sliderType: Int, progress: Int) {
        // Any other slider type is ignored.
        if (sliderType == 1) {
            val itemPos = -100
            config.color = progress
            // Cleared first, so the new color replaces any earlier background.
            view.backgroundInfo.clear()
            view.backgroundInfo.setBackgroundColor(
                ColorModel(
                    itemPos,
                    ColorModel.ColorType.NORMAL,
                    listOf(progress.toHexColor()),
                    listOf(progress),
                )
            )
            EditorPanelView.selectCategory(view, config.folderName)
            view.onLayoutEditorListener?.onItemUpdated(view.backgroundInfo)
        }

    }
}
