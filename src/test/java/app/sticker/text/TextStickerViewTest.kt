/*
 * Builds TextStickerViews from a TextStickerModel and checks how letter formats rewrite the lines,
 * the fallback for empty text, and how the scale percent and the pinch clamp use minScale and
 * maxScale.
 */
package app.sticker.text

import android.app.Application
import android.graphics.Matrix
import app.model.Alignment
import app.model.TextStickerModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sticker.actions.AppContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextStickerViewTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AppContext.appContext is set before any sticker is built in a test.
        AppContext.appContext = context
    }

    private fun sticker(text: String) =
        TextStickerView(context, TextStickerModel(text = text, textDefault = "Double tap"), 1)

    @Test
    fun formatRewritesTheLettersOfEveryLine() {
        val view = sticker("hELLO wORLD\nsecond LINE")
        view.setFormat(Alignment.CAPITAL_FIRST_LETTER, false)
        // Only the first letter of the whole text is raised: the second line comes out all lower
        // case.
        assertEquals(listOf("Hello world", "second line"), view.data.lines)
        view.setFormat(Alignment.UPPER_CASE, false)
        assertEquals("HELLO WORLD\nSECOND LINE", view.data.processedText)
    }

    @Test
    fun emptyTextFallsBackToTheDefaultText() {
        assertEquals(listOf("Double tap"), sticker("").data.lines)
    }

    @Test
    fun scalePercentMapsOntoTheScaleRangeAndBack() {
        val view = sticker("Hi")
        view.currentMatrix.postRotate(30f)
        view.setScalePercent(50)
        // Half way between the text size's limits, whatever the rotation.
        assertEquals((view.minScale + view.maxScale) / 2f, view.getMatrixScale(view.currentMatrix), 0.01f)
        assertEquals(50, view.calculateZoomPercent())
    }

    @Test
    fun pinchingStopsAtTheTextSizeLimits() {
        val view = sticker("Hi")
        val matrix = Matrix()
        view.clampScale(matrix, 100f, 0f, 0f)
        // A factor of 100 is cut back to maxScale, and one of 0.0001 is raised to minScale.
        assertEquals(view.maxScale, view.getMatrixScale(matrix), 0.001f)
        view.clampScale(matrix, 0.0001f, 0f, 0f)
        assertEquals(view.minScale, view.getMatrixScale(matrix), 0.001f)
    }
}
