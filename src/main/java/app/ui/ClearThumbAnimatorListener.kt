/*
 * Clears the photo view's currentAnimator field when its animation ends or is cancelled, so the
 * field stops holding a finished animator.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valdaza.minebex.widget.ImageViewDetailPhoto

internal class ClearThumbAnimatorListener(private val target: ImageViewDetailPhoto) :

    AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        target.currentAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        target.currentAnimator = null
    }

}
