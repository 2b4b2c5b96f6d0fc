/*
 * Drags an AngleView's ruler with raw touch events and checks the angle it reports against its
 * itemSpacing.
 */
package com.valdaza.minebex.widget

import android.app.Application
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AngleViewTest {
    @Test
    fun draggingTheRulerTurnsTheAngleTenDegreesPerStepUpTo180() {
        val view = AngleView(RuntimeEnvironment.getApplication())
        val angles = ArrayList<Float>()
        view.setScrollChangeListener(object : AngleView.ScrollChangeListener {
            override fun onAngleChanged(angle: Float) {
                angles.add(angle)
            }

            override fun onScrollEnd() {}
        })
        view.reset()
        // Each event has zero down and event times and a fixed y of 10, so only x changes between
        // events.
        fun touch(action: Int, x: Float) =
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))

        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 120f)
        // A 20-pixel move after the press reports no angle at all.
        assertEquals(emptyList<Float>(), angles)

        touch(MotionEvent.ACTION_MOVE, 100f + 9 * view.itemSpacing)
        // Nine spacings to the right give 9 × -10 = -90 degrees.
        assertEquals(-90f, view.angle, 0.01f)

        touch(MotionEvent.ACTION_MOVE, 100f + 40 * view.itemSpacing)
        // Forty spacings would give -400 degrees, but the angle stops at -180.
        assertEquals(-180f, view.angle, 0.01f)
    }
}
