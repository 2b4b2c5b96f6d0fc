/*
 * Sends a press straight to a ParentCollageLayout that holds one full-size cell, and counts the
 * presses the cell sees while the layout is enabled, then disabled, then enabled again.
 */
package com.valdaza.minebex.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParentCollageLayoutTest {
    @Test
    fun aDisabledCollageKeepsTouchesFromItsChildren() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val collage = ParentCollageLayout(activity)
        val cell = View(activity)
        var touches = 0
        // The listener consumes every event, so dispatchTouchEvent returns true whenever the cell
        // gets one.
        cell.setOnTouchListener { _, event -> if (event.action == MotionEvent.ACTION_DOWN) touches++; true }
        collage.addView(cell, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        activity.setContentView(collage, FrameLayout.LayoutParams(200, 200))
        // Runs the pending layout so that the cell has a size and the point (50, 50) lands inside
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        fun tap() = collage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0))

        tap()
        assertEquals(1, touches)
        collage.isEnabled = false
        tap()
        // While disabled, the layout keeps the press from the cell, so the count stays at 1.
        assertEquals(1, touches)
        collage.isEnabled = true
        assertTrue(tap())
        assertEquals(2, touches)
    }
}
