package app.sticker.ui

import app.background3.ColorModel

/** The text shadow panel's changes for the sticker with the given index. */
interface OnShadowChangeListener {
    /** The shadow's transparency, 0..1. */
    fun onShadowAlphaChanged(value: Float, index: Int)

    /** The shadow's opacity (its blur shrinks as it grows), 0..1. */
    fun onShadowOffsetChanged(value: Float, index: Int)

    /** The shadow colour, or none (null). */
    fun onTextChanged(index: Int, model: ColorModel?)
}
