package drabenia

import app.brush.BrushType

/**
 * What the brush panels report to the editor. onBrushChanged carries the brush picked and its
 * settings: whether it is the plain pen, the type, the colour (-1 for the eraser), the size and,
 * for pattern brushes, the asset paths of their images. Each event does nothing unless the
 * listener takes it.
 */
interface BrushChangeListener {
    fun onBrushChanged(isNormalPen: Boolean, brushType: BrushType, brushColor: Int, sizeBrush: Float, drawable: List<String>?) {}

    /** The panel with this view id asks for the colour picker. */
    fun onColorPicked(id: Int) {}

    fun onColorSelected(color: Int) {}

    fun onHideColorPicker() {}

    fun onUndo() {}

    fun onRedo() {}

    fun onApply() {}

    fun onCancel() {}

    /** The panel's strokes are kept: the drawing is committed. */
    fun onFinish() {}

    /** A tool was switched or the panel was applied or cancelled: open pickers should close. */
    fun onDismiss() {}

    /** The brush panel is closed by the back key. */
    fun onClose() {}

    fun onDone() {}

    /** Drops the panel's pending choices. */
    fun clearState() {}
}
