/*
 * Zooms an ImageViewDetailPhoto out of a 100-pixel thumbnail view in an activity and back again,
 * checking the thumbnail's alpha, the detail view's visibility and its scale once each animation
 * has run.
 */
package com.valdaza.minebex.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageViewDetailPhotoTest {
    /**
     * Advances the main looper by one second, which in these checks is enough for the zoom
     * animation to end.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun zoomsOutOfTheThumbnailAndBackOnATap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val thumb = View(activity)
        val detail = ImageViewDetailPhoto(activity).apply { visibility = View.GONE }
        container.addView(thumb, FrameLayout.LayoutParams(100, 100))
        container.addView(detail, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        activity.setContentView(container)
        // Lets the activity lay out the container before the zoom starts.
        idle()

        detail.zoomFromThumb(container, thumb, null)
        assertEquals(0f, thumb.alpha)
        assertEquals(View.VISIBLE, detail.visibility)
        idle()
        // With no animator left and a scale of 1, the zoom has run to its end.
        assertNull(detail.currentAnimator)
        assertEquals(1f, detail.scaleX)

        detail.performClick()
        idle()
        assertEquals(1f, thumb.alpha)
        assertEquals(View.GONE, detail.visibility)
    }
}
