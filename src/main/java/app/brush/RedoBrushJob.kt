/*
 * Redoes one stroke. It takes the first undone entry with more cached strokes than drawn ones and
 * restores its next cached stroke. It then redraws the done list and posts onDone on the main
 * thread.
 */
package app.brush

import android.graphics.Canvas
import app.brush2.BrushPattern
import app.util3.launchMain

class RedoBrushJob(private val stack: BrushStack, private val onDone: () -> Unit, private val canvas: Canvas) {

    fun run() {
        val brush = getTopUndoneIfHasStrokes(stack)
        if (brush != null) forwardStroke(brush)
        drawAll(canvas, brush)
        launchMain(onDone)
    }

    private fun forwardStroke(s: BrushPattern) {
        // With 2 strokes drawn of 5 cached, this restores cachedStrokes[2].
        if (s.cachedStrokes.size > s.strokes.size) s.strokes.add(s.cachedStrokes[s.strokes.size])
    }

    /**
     * Entries before the target draw all their cached strokes, the target draws its current
     * strokes, and later entries are skipped.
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

    private fun getTopUndoneIfHasStrokes(stack: BrushStack) =
        stack.undone.firstOrNull { it.cachedStrokes.size > it.strokes.size }

}
