package app.ui

/**
 * A child of a sticker layout that refits itself when the layout changes size.
 */
interface ScalableView {
    fun onLayoutChanged(w: Int, h: Int)
}
