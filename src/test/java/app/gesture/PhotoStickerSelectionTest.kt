/*
 * Builds a photo sticker inside a PhotoStickerLayout tied to a StickerSelectionManager and feeds
 * it synthetic touches to check selection and dragging. A press inside the drawn photo makes it
 * the manager's selected view and puts it in edit mode. Lifting the finger clears the selection
 * and reports a tap through onStickerTapped.
 */
package app.gesture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import app.sticker2.PhotoStickerView
import app.stickerlayout.PhotoStickerLayout
import app.util3.translateX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhotoStickerSelectionTest {
    /**
     * Clears Koin's global context and AppDatabase.instance so that one test's setup does not
     * reach the next.
     */
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One timestamp serves as both the down time and the event time of every synthetic event.
     */
    private val time = SystemClock.uptimeMillis()

    private fun touch(view: PhotoStickerView, action: Int, x: Float, y: Float) =
        view.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))

    /** A 100 px photo in a 1000 px layer, 500 px wide on screen: it covers 250..750. */
    private fun photo(manager: StickerSelectionManager): PhotoStickerView {
        val layer = PhotoStickerLayout(context)
        layer.setHandleTouchViewOnCollage(manager)
        val view = PhotoStickerView(context, 1000, 1000, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 500)
        layer.setPhotoStickerView(view)
        // The touch area follows the outline of the last draw.
        view.draw(Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)))
        return view
    }

    @Test
    fun pressOnThePhotoSelectsItAndOneFingerMovesIt() {
        val manager = StickerSelectionManager()
        val view = photo(manager)
        var tapped: Any? = null
        manager.onStickerTapped = { tapped = it }

        assertTrue(touch(view, MotionEvent.ACTION_DOWN, 500f, 500f))
        assertSame(view, manager.selectedView)
        assertTrue(view.mInEdit)
        val before = view.matrixContent.translateX
        touch(view, MotionEvent.ACTION_MOVE, 600f, 500f)
        touch(view, MotionEvent.ACTION_MOVE, 700f, 500f)
        // Across the two moves the content is expected to shift by 100 px, the step between them,
        // not the 200 px from the press point.
        assertEquals(before + 100f, view.matrixContent.translateX, 0.5f)
        touch(view, MotionEvent.ACTION_UP, 700f, 500f)
        assertNull(manager.selectedView)
        assertSame(view, tapped)
    }

    @Test
    fun pressBesideThePhotoIsLeftToTheViewsBelow() {
        val manager = StickerSelectionManager()
        val view = photo(manager)
        // The point 100, 100 lies outside 250..750, so onTouchEvent returns false, nothing is
        // selected and the event stays free for the views below.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 100f, 100f))
        assertNull(manager.selectedView)
        assertFalse(view.mInEdit)
    }
}
