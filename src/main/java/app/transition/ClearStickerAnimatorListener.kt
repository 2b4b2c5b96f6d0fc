/*
 * Clears the activity's transitionAnimator once the zoom-in animation ends or is cancelled, so a
 * later tap finds no finished animation to cancel.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.valdaza.minebex.test.TestStickerActivity

class ClearStickerAnimatorListener(val activity: TestStickerActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.transitionAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.transitionAnimator = null
    }
}
