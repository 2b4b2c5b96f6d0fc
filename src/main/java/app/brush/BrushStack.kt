package app.brush

import app.brush2.BrushPattern

class BrushStack {

    val done = mutableListOf<BrushPattern>()

    val undone = mutableListOf<BrushPattern>()

    val snapshots = mutableListOf<BrushPattern>()

    fun isSnapshotsHas() = snapshots.isNotEmpty()

    fun isRedoPossible() = done.size < undone.size || isDoneUp()

    fun isDoneHas() = done.filter { it.strokes.isNotEmpty() }.count() > 0

    /**
     * True once a stroke has been drawn or committed (the editors' confirm moves the brushes into
     * snapshots), so a save has a brush layer to draw.
     */
    fun hasActions() = isDoneHas() || isSnapshotsHas()

    fun pushBrush(brushPattern: BrushPattern) {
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
