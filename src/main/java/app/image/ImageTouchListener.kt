package app.image

import android.view.View

/**
 * Touches on one image cell of a collage or frame, reported to the layout that holds it: the press,
 * the release, and a long press (which starts dragging the image to another cell).
 */
interface ImageTouchListener {
    fun onTouchDown(v: View)

    fun onTouchUp(v: View)

    fun onLongPress(v: View)
}
