/*
 * Handles touches for two targets chosen by kind. On the cutout screen, a press turns compare mode
 * on until release or cancel. In the color dialog, a touch or drag sets saturation and brightness
 * from the touch position and then updates the preview.
 */
package app.ui.listeners

import android.view.MotionEvent
import android.view.View
import app.colorpicker.ColorPickerDialog
import com.valdaza.minebex.ui.cutoutimage.CutoutFragment

class ColorPickTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> with(target as CutoutFragment) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        binding.c.setCompare(true)
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL,
                    -> {
                        binding.c.setCompare(false)
                    }
                }
                // Returning true for every event claims the gesture, so the later ACTION_UP or
                // ACTION_CANCEL still arrives to turn compare off.
                return true
            }
            else -> with(target as ColorPickerDialog) {
                var x = event.x
                var y = event.y
                return when {
                    event.action == MotionEvent.ACTION_MOVE ||
                        event.action == MotionEvent.ACTION_DOWN ||
                        event.action == MotionEvent.ACTION_UP -> {
                        // x picks the saturation, y the brightness
                        if (x < 0.0f) {
                            x = 0.0f
                        } else if (x > satValView.measuredWidth) {
                            x = satValView.measuredWidth.toFloat()
                        }
                        if (y < 0.0f) {
                            y = 0.0f
                        } else if (y > satValView.measuredHeight) {
                            y = satValView.measuredHeight.toFloat()
                        }
                        // Clamped x maps linearly onto 0..1, e.g. x 50 on a 200-wide view gives
                        // 0.25; y is inverted, so y 25 on a 100-high view gives brightness 0.75,
                        // with the top brightest.
                        hsv[1] = 1f / satValView.measuredWidth * x
                        hsv[2] = 1f - 1f / satValView.measuredHeight * y
                        updateColor()
                        newColorView.setBackgroundColor(resultColor)
                        return true
                    }
                    else -> false
                }
            }
        }
    }
}
