/*
 * Handles a single tap on the picker's bar: the bar flashes between two milky-white shades, then
 * the album list is slid out or slid in from above depending on albumMode, which is then flipped;
 * the return value comes from the base listener.
 */
package app.imagepicker3

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util3.ColorTransitionListener
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker

internal class ImagePickerTapListener(
    private val picker: ViewImagePicker,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        picker.binding.viewBarClick.let { divider ->
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(divider.context, R.color.milky_white_5),
                ContextCompat.getColor(divider.context, R.color.milky_white_30)
            ).apply {
                // Over 200 ms, ColorTransitionListener gets each frame's interpolated color for
                // the divider.
                duration = 200
                addUpdateListener(ColorTransitionListener(divider))
                start()
            }
        }

        picker.also {
            // When albumMode is set, slideOutPicker runs over 200 ms; otherwise the list is made
            // visible and animated in.
            if (it.albumMode) {
                picker.binding.rcvAlbum.let { rcvAlbum ->
                    it.slideOutPicker(200, rcvAlbum)
                }
            } else {
                picker.binding.rcvAlbum.let { rcvAlbum ->
                    rcvAlbum.setVisibleOr(View.GONE, true)
                    // The height is read after visibility is set, and the list starts one full
                    // height above: a 600 px list moves translationY from -600 to 0.
                    val height = rcvAlbum.height
                    ObjectAnimator.ofFloat(
                        rcvAlbum,
                        View.TRANSLATION_Y,
                        -height.toFloat(),
                        0f,
                    ).apply {
                        duration = 200
                        start()
                    }
                    it.binding.closeImage.isSelected = rcvAlbum.visibility == View.VISIBLE
                }
            }
            // This is flipped after either branch, so the next tap takes the other path.
            it.albumMode = !it.albumMode
        }
        return super.onSingleTapUp(e)
    }
}
