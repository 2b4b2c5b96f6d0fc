package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs onAnimationEnd, when given, once the animation ends.
 */
class GalleryLauncher(private val onAnimationEnd: (() -> Unit)?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }
}
