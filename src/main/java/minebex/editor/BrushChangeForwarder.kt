/*
 * Relays each BrushChangeListener event to the view's onBrushChangeListener when one is set, and
 * does nothing for an event when it is null. Confirm and cancel also tear down the brush mode:
 * they remove the simple brush controller, refresh the remaining controllers and pass false to
 * onEnableDrawing.
 */
package minebex.editor

import app.brush.BrushType
import drabenia.BrushChangeListener

internal class BrushChangeForwarder(
    private val view: CollageEditorView,
) : BrushChangeListener {
    override fun onBrushStart() {
        view.onBrushChangeListener?.onBrushStart()
    }

    override fun onBrushStop() {
        view.onBrushChangeListener?.onBrushStop()
    }

    override fun onBrushSizeChanged(size: Int) {
        view.onBrushChangeListener?.onBrushSizeChanged(size)
    }

    override fun onBrushReset() {
        view.onBrushChangeListener?.onBrushReset()
    }

    override fun onBrushApplied(isEnabled: Boolean, type: BrushType, size: Int, alpha: Float, values: List<String>?) {
        view.onBrushChangeListener?.onBrushApplied(isEnabled, type, size, alpha, values)
    }

    override fun onConfirm() {
        // The host listener is told before the brush controller is removed, so its handler runs
        // while that controller is still attached.
        view.onBrushChangeListener?.onConfirm()
        view.removeView(view.simpleBrushViewController)
        view.refreshAllViewController()
        view.onEnableDrawing?.invoke(false)
    }

    override fun onCancel() {
        // Cancel does the same teardown as confirm; only the forwarded callback differs.
        view.onBrushChangeListener?.onCancel()
        view.removeView(view.simpleBrushViewController)
        view.refreshAllViewController()
        view.onEnableDrawing?.invoke(false)
    }
}
