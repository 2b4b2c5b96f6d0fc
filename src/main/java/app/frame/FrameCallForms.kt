package app.frame

import app.binding.DualSquareBinding
import com.valdaza.minebex.widget.SquareFrameLayout
import com.valdaza.minebex.widget.SquareImageView

// The names the frame list calls, for members that stand under other names in the classes it
// calls.

/** Height over width of the thumbnail; the view measures itself again. */
fun SquareImageView.setRatio(value: Float) {
    ratio = value
}

/** Height over width of the ad cell, read at its next measure. */
fun SquareFrameLayout.setRatio(value: Float) {
    ratio = value
    requestLayout()
}

/** The ad cell of the frame list is the binding's square frame. */
val DualSquareBinding.rightImage: SquareFrameLayout get() = squareFrame
