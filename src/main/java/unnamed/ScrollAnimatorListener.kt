/*
 * Scrolls a HorizontalScrollView to the animator's Int "ScrollX" value on each frame, keeping the
 * vertical offset at 0.
 */
package unnamed

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView

class ScrollAnimatorListener(
    private val animator: ValueAnimator,
    private val scrollView: HorizontalScrollView
) :
    ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animator.getAnimatedValue("ScrollX") as Int
        scrollView.smoothScrollTo(
            animatedValue,
            0)

    }

}
