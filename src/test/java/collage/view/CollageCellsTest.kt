package collage.view

import android.graphics.RectF
import app.collage.template.TemplateCache
import app.image.ShapeCache
import app.image.TemplateFrame
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A collage lays its template's cells over the collage's size: the cells of the bundled layouts
 * are scaled to the chosen ratio's pixels, inset by the padding, and a dragged inner border moves
 * both cells that share it.
 */
@RunWith(RobolectricTestRunner::class)
class CollageCellsTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private val context = RuntimeEnvironment.getApplication()

    private fun layout(photos: Int, name: String): TemplateFrame {
        ShapeCache.instance.shapes.clear()
        TemplateCache.loadTemplates(context.assets)
        return ShapeCache.instance.shapes[photos]!!.first { it.name == name }
    }

    private fun cells(template: TemplateFrame, width: Float, height: Float, padding: Float) =
        template.items.map { item ->
            CollageFrameView(context, item, null).apply { setupFrame(false, width, height, 0f, 0f, padding, 0f) }
        }

    @Test
    fun cellsOfALayoutAreScaledToTheRatio() {
        // "2_1": two side-by-side halves, laid out at 4:3 (800 x 600 px).
        val (left, right) = cells(layout(2, "2_1"), 800f, 600f, 0f)
        listOf(left to intArrayOf(0, 0, 400, 600), right to intArrayOf(400, 0, 400, 600)).forEach { (cell, want) ->
            val bounds = cell.computeCollageBounds()
            assertEquals(want[0].toFloat(), bounds.origin.x, 0.01f)
            assertEquals(want[1].toFloat(), bounds.origin.y, 0.01f)
            assertEquals(want[2], bounds.row)
            assertEquals(want[3], bounds.column)
        }
    }

    @Test
    fun paddingInsetsEachCell() {
        val (top, _) = cells(layout(2, "2_2"), 600f, 600f, 10f)
        val outline = RectF()
        top.clipPath.computeBounds(outline, true)
        assertEquals(RectF(10f, 10f, 590f, 290f), outline)
    }

    @Test
    fun draggedBorderMovesBothCellsThatShareIt() {
        val (left, right) = cells(layout(2, "2_1"), 800f, 600f, 0f)
        // The inner edge x = 500 of the template is one HORIZONTAL move under one name in both cells.
        val name = left.moves.single().move.name
        assertEquals(name, right.moves.single().move.name)
        for (cell in listOf(left, right)) {
            cell.moves.single().moveX += 100f
            cell.layoutPath()
        }
        assertEquals(500, left.computeCollageBounds().row)
        assertEquals(500f, right.computeCollageBounds().origin.x, 0.01f)
        assertEquals(300, right.computeCollageBounds().row)
    }
}
