package app.brush

import app.brush2.BrushStroke

class BrushStack {

    val done = mutableListOf<BrushStroke>()

    val undone = mutableListOf<BrushStroke>()

    val snapshots = mutableListOf<BrushStroke>()

    fun isSnapshotsHas() = snapshots.isNotEmpty()

    fun isRedoPossible() = done.size < undone.size || isDoneUp()

    fun isDoneHas() = done.filter { it.strokes.isNotEmpty() }.count() > 0

    fun pushBrush(brushPattern: BrushStroke) {
        // Drops entries without cached strokes, leaving the top two untouched
        for (i in done.indices.reversed().drop(2)) {
            val e = done[i]
            if (e.cachedStrokes.size <= 0) done.remove(e)
        }
        // Pushing an entry that is already in done moves it to the top instead of adding it twice.
        if (done.contains(brushPattern)) done.remove(brushPattern)
        done.add(brushPattern)
        // After every push, undone holds the same entries as done.
        undone.clear()
        undone.addAll(done)
    }

    private fun isDoneUp() =
        done.size == undone.size && done.filter { it.cachedStrokes.size > it.strokes.size }.count() > 0

}
