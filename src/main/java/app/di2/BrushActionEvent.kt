package app.di2

/**
 * Posted on the EventBus after each brush stroke, undo or redo: whether a stroke can be undone and
 * whether one can be redone. The brush panels read the two flags under the names of the buttons
 * they enable.
 */
class BrushActionEvent(val canUndo: Boolean, val canRedo: Boolean) {
    val sixthEnabled: Boolean get() = canUndo
    val seventhEnabled: Boolean get() = canRedo
    val iconStartEnabled: Boolean get() = canUndo
    val iconEndEnabled: Boolean get() = canRedo
}
