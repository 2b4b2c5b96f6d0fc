/*
 * Undoes one stroke. It removes the last drawn stroke from the last done entry that has any,
 * redraws the done list onto the canvas, then posts onDone on the main thread.
 */
package app.brush

import android.graphics.Canvas
import app.brush2.BrushPattern
import app.util3.launchMain

class UndoBrushJob(private val stack: BrushStack, private val onDone: () -> Unit, private val canvas: Canvas) {

    fun run() {
        val brush = getTopDoneIfHasStrokes(stack)
        if (brush != null) backwardStroke(brush)
        drawAll(canvas, brush)
        launchMain(onDone)
    }

    private fun backwardStroke(s: BrushPattern) {
        if (s.strokes.isNotEmpty()) s.strokes.removeAt(s.strokes.lastIndex)
    }

    /**
     * Earlier entries draw all their cached strokes, the target draws its shortened strokes, and
     * later entries are skipped.
     */
    private fun drawAll(canvas: Canvas, toStroke: BrushPattern?) {
        var last = false
        for (b in stack.done) {
            if (last) continue
            if (b == toStroke) {
                b.drawStrokes(canvas)
                last = true
                continue
            }
            b.drawCachedStrokes(canvas)
        }
    }

    private fun getTopDoneIfHasStrokes(stack: BrushStack) =
        stack.done.lastOrNull { it.strokes.isNotEmpty() }

}
