/*
 * Builds a FrameCollageView from a two-slot FrameItem at a screen size different from the frame's
 * design size, then checks where the slot views sit and what loading photos into them does.
 * applyFrameItem creates the frameViews, and loadImages then fills them in order from its list of
 * file paths. The photos are real PNG files in the cache folder because loadImages takes paths.
 */
package app.framedrag

import android.app.Application
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.view.ContextThemeWrapper
import android.widget.RelativeLayout
import app.editor.model.QuadPoints
import app.editor.model.StorageSource
import app.frame4.FrameItem
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.Size
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A frame lays the picked photos into its slots: one slot view per slot, placed and sized on
 * screen from the frame's design units, each holding the photo given for it in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FramePhotoSlotsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat)

    /**
     * Makes a rectangular slot in design units: the four corners in top-left, top-right,
     * bottom-left, bottom-right order, then the centre, then an empty point list.
     */
    private fun slot(left: Float, top: Float, right: Float, bottom: Float) = CoordinateReal(
        QuadPoints(PointF(left, top), PointF(right, top), PointF(left, bottom), PointF(right, bottom)),
        PointF((left + right) / 2, (top + bottom) / 2), emptyList()
    )

    // A 400 x 600 frame with a slot in its top half and one in its bottom half.
    private val frame = FrameItem(
        "f1", "f1", 2, "thumb.png", "frame.png", "c1", "", listOf(slot(0f, 0f, 400f, 300f), slot(0f, 300f, 400f, 600f)),
        StorageSource.ASSETS, FrameExtensionInfo(Size(400f, 600f), false, null, null, null, null),
        isPro = false, dataStickerCoordinates = null
    )

    private fun photo(name: String): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun photosGoIntoTheSlotsInOrderAndTheFirstSlotLeftOverStaysEmpty() {
        val collage = FrameCollageView(context)
        // The 400 x 600 design shown at 800 x 900 doubles x and multiplies y by 1.5, so the bottom
        // slot, 300 to 600 high, becomes 450 px high at a top margin of 450, and 800 px wide.
        collage.applyFrameItem(800, 900, frame, Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888))

        assertEquals(2, collage.getFrameCount())
        val bottom = collage.frameViews[1]
        val params = bottom.layoutParams as RelativeLayout.LayoutParams
        assertEquals(800, params.width)
        assertEquals(450, params.height)
        assertEquals(450, params.topMargin)

        val first = photo("first")
        collage.loadImages(listOf(first), true, {}, {})

        assertEquals(1, collage.getCountFrameReadyImage())
        assertEquals(first, collage.frameViews[0].imagePath)
        assertTrue(collage.frameViews[0].hasValidBitmap())
        // The photo covers its whole 800 x 450 slot.
        val shown = collage.frameViews[0].bitmap!!.let { RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        collage.frameViews[0].matrixContent.mapRect(shown)
        // The 60 x 40 photo is scaled to cover its slot: the larger of 800 / 60 = 13.3 and 450 /
        // 40 = 11.25 gives 800 x 533, which contains the 800 x 450 slot.
        assertTrue(shown.contains(RectF(0f, 0f, 800f, 450f)))
        // Only one photo was given, so the second slot view is the first one still empty.
        assertSame(bottom, collage.firstFrameEmpty)
    }
}
