/*
 * Reacts only to an animation's end: it updates the album list's visibility through setVisibleOr,
 * then marks the close button selected exactly when that list is visible; start, cancel and repeat
 * are ignored.
 */
package app.imagepicker3

import android.animation.Animator
import android.view.View
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

internal class ImagePickerAnimatorListener(
    private val picker: ViewImagePicker,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        picker.binding.rcvAlbum.setVisibleOr(View.GONE, false)
        picker.binding.closeImage.isSelected = picker.binding.rcvAlbum.visibility == View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
