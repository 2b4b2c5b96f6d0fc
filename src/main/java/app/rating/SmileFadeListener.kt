/*
 * Links the two halves of the smile fade: when fading out ends, it sets the new drawable while the
 * image is invisible, then starts the fade-in animator.
 */
package app.rating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class SmileFadeListener(imageView: AppCompatImageView, private val resId: Int, private val animator: ObjectAnimator) :
    AnimatorListenerAdapter() {
    private val imageView: ImageView = imageView

    override fun onAnimationEnd(animation: Animator) {
        imageView.setImageResource(resId)
        animator.start()
    }
}
