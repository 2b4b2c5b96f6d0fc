package app.sticker.ui

import app.background3.ColorModel

/** The text border (stroke) panel's changes for the sticker with the given index. */
interface BorderChangeListener {
    /** The stroke width, 0..1. */
    fun onStrokeWidthChanged(value: Float, index: Int)

    /** The stroke colour, or none (null). */
    fun onTextureChanged(index: Int, model: ColorModel?)
}
