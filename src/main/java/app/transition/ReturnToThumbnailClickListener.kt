/*
 * Reverses the zoom when the enlarged image is tapped, animating it back to the thumbnail's bounds
 * and scale captured at zoom-in. It shares the activity's transitionAnimator with the zoom-in
 * code, so each side cancels the other, and RestoreThumbnailAnimatorListener restores the
 * thumbnail afterwards.
 */
package app.transition

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import com.valdaza.minebex.test.TestStickerActivity

class ReturnToThumbnailClickListener(
    val activity: TestStickerActivity,
    val startBounds: RectF,
    val startScaleFinal: Float,
    val thumbView: ImageButton
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        activity.transitionAnimator?.cancel()

        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        activity.transitionAnimator = AnimatorSet().apply {
            // Each animator has only an end value, so it starts from the image's current X, Y or
            // scale; a zoom-in cut off halfway reverses from where it stopped.
            play(
                ObjectAnimator.ofFloat(
                    activity.binding.image, View.X,
                    startBounds.left
                )
            ).apply {
                with(
                    ObjectAnimator.ofFloat(
                        activity.binding.image, View.Y,
                        startBounds.top
                    )
                )
                // With the pivot left at the top-left by the zoom-in, scaling to startScaleFinal
                // while X and Y reach startBounds' corner lays the image over the thumbnail.
                with(
                    ObjectAnimator
                        .ofFloat(
                            activity.binding.image,
                            View.SCALE_X,
                            startScaleFinal
                        )
                )
                with(
                    ObjectAnimator
                        .ofFloat(
                            activity.binding.image,
                            View.SCALE_Y,
                            startScaleFinal
                        )
                )
            }
            duration = activity.shortAnimTime
            interpolator = DecelerateInterpolator()
            addListener(
                RestoreThumbnailAnimatorListener(
                    thumbView,
                    activity
                )
            )
            start()
        }
    }
}
