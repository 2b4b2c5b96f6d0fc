package app.mirror2

import android.app.Application
import android.graphics.Bitmap
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A 2D mirror template splits the 720 x 720 canvas into mask areas; an area whose fill marks a
 * flip shows the photo mirrored, so the two halves are reflections of each other across the fold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MirrorReflectionTest {

    private fun mapped(renderer: MirrorRenderer, x: Float, y: Float): FloatArray =
        floatArrayOf(x, y).also { renderer.matrix.mapPoints(it) }

    @Test
    fun rightHalfReflectsLeftHalfAcrossTheFold() {
        val context = RuntimeEnvironment.getApplication()
        val photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val left = MirrorRenderer(context, MaskArea("M0 0H360V720H0Z"), 1f, 1f)
        val right = MirrorRenderer(context, MaskArea("M360 0H720V720H360Z", -1f, 1f), -1f, 1f)
        left.setBitmap(photo, false)
        right.setBitmap(photo, false)

        for ((x, y) in listOf(0f to 0f, 120f to 40f, 400f to 300f)) {
            val l = mapped(left, x, y)
            val r = mapped(right, x, y)
            // Mirror images about x = 360, at the same height.
            assertEquals(720f, l[0] + r[0], 0.01f)
            assertEquals(l[1], r[1], 0.01f)
        }
        // The photo is scaled to cover its half: its height fills the 720 px canvas and more.
        val top = mapped(left, 0f, 0f)
        val bottom = mapped(left, 0f, 300f)
        assert(top[1] <= 0f && bottom[1] >= 720f)
    }
}
