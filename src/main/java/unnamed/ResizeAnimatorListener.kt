/*
 * An animator update listener that copies the animator's Int "width" and "height" values into a
 * view's layout params on each frame, then reports both values to an optional callback.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

class ResizeAnimatorListener(
    private val view: View,
    private val animator: ValueAnimator,
    private val changeWidth: Int,
    private val changeHeight: Int,
    private val onSizeChanged:    ((newWidth: Int, newHeight: Int) -> Unit)? = null
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams

        val animatedWidth = animator.getAnimatedValue("width") as Int
        // A negative changeWidth or changeHeight leaves that dimension alone, yet the value is
        // still read and still passed to onSizeChanged.
        if (changeWidth >= 0) layoutParams.width = animatedWidth

        val animatedHeight = animator.getAnimatedValue("height") as Int
        if (changeHeight >= 0) layoutParams.height = animatedHeight

        view.layoutParams = layoutParams

        // Notify listener with the current animated values
        onSizeChanged?.invoke(animatedWidth, animatedHeight)
    }
}
