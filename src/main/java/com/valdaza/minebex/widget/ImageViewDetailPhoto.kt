package com.valdaza.minebex.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import app.ui.ClearThumbAnimatorListener

/**
 * Full-size preview of a picked photo. zoomFromThumb grows it out of the tapped thumbnail to fill
 * its container; animateBackToThumb (or a tap on the preview) shrinks it back and hides it.
 */
class ImageViewDetailPhoto @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The running zoom; a new zoom cancels it, and it is cleared once it ends. */
    var currentAnimator: Animator? = null

    /** The thumbnail's rect, widened to the container's aspect ratio, in container coordinates. */
    private val startBounds = RectF()
    private var startScale = 1f
    private val animDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    companion object {
        @JvmStatic
        fun zoomFromThumb(target: ImageViewDetailPhoto, container: View, thumbView: View, imageUri: String?) {
            target.zoomFromThumb(container, thumbView, imageUri)
        }
    }

    fun zoomFromThumb(container: View, thumbView: View, imageUri: String?) {
        currentAnimator?.cancel()
        setImageURI(imageUri?.let { Uri.parse(it) })

        // Start: the thumbnail's visible rect; end: the container's. Both are moved to the
        // container's origin, the one the X and Y animations use.
        val startRect = Rect()
        val finalRect = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startRect)
        container.getGlobalVisibleRect(finalRect, globalOffset)
        startRect.offset(-globalOffset.x, -globalOffset.y)
        finalRect.offset(-globalOffset.x, -globalOffset.y)
        val finalBounds = RectF(finalRect)
        startBounds.set(startRect)

        // Widen the start rect to the final aspect ratio (center crop), so the image is not
        // stretched while it grows; the end scale is always 1.
        if (finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height()) {
            startScale = startBounds.height() / finalBounds.height()
            val deltaWidth = (startScale * finalBounds.width() - startBounds.width()) / 2
            startBounds.left -= deltaWidth
            startBounds.right += deltaWidth
        } else {
            startScale = startBounds.width() / finalBounds.width()
            val deltaHeight = (startScale * finalBounds.height() - startBounds.height()) / 2
            startBounds.top -= deltaHeight
            startBounds.bottom += deltaHeight
        }

        thumbView.alpha = 0f
        visibility = View.VISIBLE
        pivotX = 0f
        pivotY = 0f
        currentAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.SCALE_Y, startScale, 1f))
            duration = animDuration
            interpolator = DecelerateInterpolator()
            addListener(ClearThumbAnimatorListener(this@ImageViewDetailPhoto))
            start()
        }
        setOnClickListener { animateBackToThumb(thumbView) }
    }

    fun animateBackToThumb(thumbView: View) {
        currentAnimator?.cancel()
        // Each animation runs from where the image is now, so a zoom cut short reverses from there.
        currentAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.X, startBounds.left))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.Y, startBounds.top))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.SCALE_X, startScale))
                .with(ObjectAnimator.ofFloat(this@ImageViewDetailPhoto, View.SCALE_Y, startScale))
            duration = animDuration
            interpolator = DecelerateInterpolator()
            // Ended or cancelled by a new zoom, the thumbnail shows again and the preview hides.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = restore()
                override fun onAnimationCancel(animation: Animator) = restore()
                private fun restore() {
                    thumbView.alpha = 1f
                    visibility = View.GONE
                    currentAnimator = null
                }
            })
            start()
        }
    }
}
