/*
 * Resets the share preview when an animation ends. It calls setVisibleOrGone(false) on the
 * ShareView and setVisibleOr on the preview, zoom and progress views, clears the preview drawable
 * and sets progress back to 0. Start and repeat callbacks are no-ops.
 */
package app.share

import android.view.View
import android.view.animation.Animation
import app.util3.setVisibleOr
import app.util3.TextSpanUtils.setVisibleOrGone
import com.valdaza.minebex.ui.share.ShareView

class PreviewAnimationEndListener(
  private val shareView: ShareView
) : Animation.AnimationListener {

  override fun onAnimationStart(animation: Animation?) = Unit

  override fun onAnimationEnd(animation: Animation?) {
    shareView.setVisibleOrGone(false)
    shareView.binding.parentPreview.setVisibleOr(View.INVISIBLE, false)
    shareView.binding.ivZoom.setVisibleOr(View.INVISIBLE, false)
    // Clearing the drawable drops the preview's reference to the image it was showing.
    shareView.binding.parentPreview.setImageDrawable(null)
    shareView.binding.progress.setVisibleOr(View.GONE, true)
    shareView.binding.progress.setProgress(0)
  }

  override fun onAnimationRepeat(animation: Animation?) = Unit
}
