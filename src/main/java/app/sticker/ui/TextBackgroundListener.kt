package app.sticker.ui

import app.background3.ColorModel

/** The text background panel's changes. */
interface TextBackgroundListener {
    /** A background colour was picked, or none (null). */
    fun onTextPresetChanged(model: ColorModel?)

    /** The background was reset. */
    fun onEditorReset()
}
