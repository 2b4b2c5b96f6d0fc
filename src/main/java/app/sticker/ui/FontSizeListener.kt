package app.sticker.ui

/** The curve panel's changes: the angle in degrees that the text bends by. */
interface FontSizeListener {
    fun onShadowChanged(value: Float, index: Int)
}
