/*
 * Holds an optional frame pattern and an optional color, and labels the choice for display.
 */
package frame

import app.background3.ColorModel
import app.picture.model.PictureUi

data class FrameModel(
    val framePatternModel: PictureUi? = null,
    val colorModel: ColorModel? = null,
) {
    /** The frame pattern under the frame layers' name. */
    val framePattern: PictureUi?
        get() = framePatternModel

    /**
     * A set color wins even when a pattern is also present; with neither set, the label is "Not
     * used".
     */
    fun describe(): String {
        return when {
            colorModel != null -> "Color"
            framePatternModel != null -> framePatternModel.pictureId.toString()
            else -> "Not used"
        }
    }
}
