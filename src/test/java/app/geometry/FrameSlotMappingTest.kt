package app.geometry

import android.app.Application
import android.graphics.PointF
import app.editor.model.QuadPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A frame's photo slots are given in the frame's design units; FrameCollageView lays each slot on
 * screen through PointPath: the slot's rectangle gives its place and size, its polygon its outline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FrameSlotMappingTest {

    // A 400 x 600 design shown at 800 x 900 px: x doubles, y grows by half.
    private val slotRect = QuadPoints(PointF(100f, 150f), PointF(300f, 150f), PointF(100f, 450f), PointF(300f, 450f))
    private val triangle = listOf(PointF(100f, 150f), PointF(300f, 150f), PointF(200f, 450f))

    private fun assertPoint(x: Float, y: Float, p: PointF) {
        assertEquals(x, p.x, 0.001f)
        assertEquals(y, p.y, 0.001f)
    }

    @Test
    fun slotRectangleScalesEachAxisToTheScreen() {
        val onScreen = PointPath(slotRect, null, subtitle = null, enabled = true).scaleRect(400f, 600f, 800f, 900f)

        assertPoint(200f, 225f, onScreen.pointTopLeft)
        assertPoint(600f, 225f, onScreen.pointTopRight)
        assertPoint(200f, 675f, onScreen.pointBottomLeft)
        assertPoint(600f, 675f, onScreen.pointBottomRight)
        // The slot view's size in pixels.
        assertEquals(400f, onScreen.topEdgeLength, 0.001f)
        assertEquals(450f, onScreen.leftEdgeLength, 0.001f)
    }

    @Test
    fun slotOutlineIsMovedToTheSlotsOwnCornerUnlessPaddingIsKept() {
        val path = PointPath(slotRect, triangle, subtitle = null, enabled = true)

        val own = path.transformPoints(400f, 600f, 800f, 900f, false)!!
        assertPoint(0f, 0f, own[0])
        assertPoint(400f, 0f, own[1])
        assertPoint(200f, 450f, own[2])

        // With padding kept the outline stays in the frame's coordinates (the selection border).
        val inFrame = path.transformPoints(400f, 600f, 800f, 900f, true)!!
        assertPoint(200f, 225f, inFrame[0])
        assertPoint(400f, 675f, inFrame[2])
    }

    @Test
    fun slotWithoutAnOutlineIsClippedToItsRectangle() {
        assertNull(PointPath(slotRect, triangle, subtitle = null, enabled = null).transformPoints(400f, 600f, 800f, 900f, false))
        assertNull(PointPath(slotRect, null, subtitle = null, enabled = true).transformPoints(400f, 600f, 800f, 900f, false))
    }
}
