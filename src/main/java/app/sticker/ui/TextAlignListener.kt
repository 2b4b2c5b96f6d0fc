package app.sticker.ui

import app.model.Alignment

/** The text align panel's changes for the sticker with the given index. */
interface TextAlignListener {
    /** The letter case (NONE, UPPER_CASE, LOWER_CASE, CAPITAL_FIRST_LETTER). */
    fun onTextFormatChanged(index: Int, format: Alignment)

    /** The line alignment (ALIGN_LEFT, ALIGN_CENTER, ALIGN_RIGHT). */
    fun onStrokeChanged(index: Int, alignment: Alignment)

    /** The sticker's size as a percent of its scale range. */
    fun onTextColorChanged(index: Int, color: Int)

    /** The letter spacing, as a fraction. */
    fun onLetterSpacingChanged(value: Float, index: Int)

    /** The line spacing, as a fraction. */
    fun onCurvatureChanged(value: Float, index: Int)
}
