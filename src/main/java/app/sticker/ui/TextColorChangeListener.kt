package app.sticker.ui

import app.background3.ColorModel

/** The text colour panel's changes for the sticker with the given index. */
interface TextColorChangeListener {
    /** The fill colour (a single colour or a gradient). */
    fun onTypefaceChanged(index: Int, model: ColorModel)

    /** The text opacity, 0..1. */
    fun onSpacingChanged(value: Float, index: Int)
}
