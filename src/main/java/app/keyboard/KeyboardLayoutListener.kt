/*
 * On each global layout pass, it estimates the keyboard height as the display height plus the
 * height of any cutout on the top edge, minus the bottom of the popup's visible frame. When that
 * raw height changes, it passes the adjusted value to the popup's listeners.
 */
package app.keyboard

import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import kotlin.math.abs

class KeyboardLayoutListener(private val layout: InputPopupWindow) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        val point = Point()
        val activity = layout.activity

        activity.windowManager.defaultDisplay.getSize(point)
        layout.parentView.getWindowVisibleDisplayFrame(rect)

        val orientation = activity.resources.configuration.orientation
        var buttomOffset = 0

        // Add the height of display cutouts touching the top edge (Android P and above)
        activity.window.decorView?.let { decorView ->
            val insets = decorView.rootWindowInsets
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val displayCutout = insets.displayCutout

                if (displayCutout != null) {
                    displayCutout.boundingRects.forEach { cutoutRect ->
                        if (cutoutRect.top == 0) {
                            // Only cutouts that start at the top edge count, so a 100px notch adds
                            // 100.
                            buttomOffset += cutoutRect.bottom - cutoutRect.top
                        }
                    }
                }
            }
        }

        val screenHeight = point.y
        val visibleBottom = rect.bottom
        // For example, screen 2000 plus cutout 100 minus visible bottom 1300 gives 800.
        val keyboardHeight = screenHeight + buttomOffset - visibleBottom

        val height = keyboardHeight

        // The offset only drops to a height that is zero or below, as when no keyboard is shown
        // and the frame reaches past the display. For example, a height of -50 with offset 0 sets
        // the offset to -50.
        if (layout.shiftOffset > height && height <= 0) {
            layout.shiftOffset = height
        }

        if (height != layout.lastHeight) {
            // With offset -50 and height 800, listeners receive 850, but lastHeight keeps the raw
            // 800.
            val adjustedHeight = abs(layout.shiftOffset) + height

            layout.heightListeners.forEach { it.onHeightChanged(adjustedHeight) }
        }
        layout.lastHeight = height
    }
}
