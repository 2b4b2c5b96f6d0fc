/*
 * Ends the zoom-out by showing the thumbnail, hiding the enlarged image and clearing the
 * activity's animator reference.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.valdaza.minebex.test.TestStickerActivity

class RestoreThumbnailAnimatorListener(
    val thumbView: View,
    val activity: TestStickerActivity
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        thumbView.alpha = 1f
        activity.binding.image.visibility = View.GONE
        activity.transitionAnimator = null
    }

    /**
     * The same reset runs when a zoom-in click cancels this animation partway through.
     */
    override fun onAnimationCancel(animation: Animator) {
        thumbView.alpha = 1f
        activity.binding.image.visibility = View.GONE
        activity.transitionAnimator = null
    }
}
