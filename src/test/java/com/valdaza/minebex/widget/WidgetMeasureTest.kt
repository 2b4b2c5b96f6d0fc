/*
 * Measures the square views and the status bar spacer with given specs and checks the heights they
 * choose.
 */
package com.valdaza.minebex.widget

import android.app.Activity
import android.app.Application
import android.graphics.Insets
import android.view.View.MeasureSpec
import android.view.WindowInsets
import app.ui.InsetsListener
import com.valdaza.minebex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetMeasureTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun exactly(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
    /**
     * An unbounded spec with size 0 leaves the height entirely to the view.
     */
    private val unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    @Test
    fun squareViewsTakeTheirHeightFromTheWidthAndTheRatioAttribute() {
        val square = SquareImageView(context)
        square.measure(exactly(301), unbounded)
        // With no ratio attribute, the height equals the width.
        assertEquals(301, square.measuredHeight)

        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "0.5").build()
        val half = SquareFrameLayout(context, attrs)
        half.measure(exactly(301), exactly(900))
        // A ratio of 0.5 on a width of 301 gives 150.5, which is kept as 150; the exact height of
        // 900 is overridden.
        assertEquals(150, half.measuredHeight)
    }

    @Test
    fun statusBarSpacerIsAsHighAsTheTopInset() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val spacer = StatusBarSpacer(activity)
        val insets = WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build()

        // The listener is called by hand with a 48-pixel top inset, as the window would deliver
        // it.
        InsetsListener(spacer).onApplyWindowInsets(spacer, insets)
        spacer.measure(exactly(500), exactly(500))

        // The exact height of 500 is overridden; the height comes from the top inset.
        assertEquals(48, spacer.measuredHeight)
    }
}
