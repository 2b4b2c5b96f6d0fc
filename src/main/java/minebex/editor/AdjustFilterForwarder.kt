package minebex.editor

import app.adjust.AdjustPanel.AdjustChangeListener
import app.filter.FilterSample

/**
 * Forwards adjust / filter / intensity events to the host callbacks.
 *
 * On confirm or cancel the matching callback runs if it is set; otherwise the
 * view falls back to the single-image edit controller.
 */
internal class AdjustFilterForwarder(
    private val view: CollageEditorView,
    private val onConfirmIntensityCallback: (() -> Unit)?,
    private val onConfirmFilterCallback: (() -> Unit)?,
) : AdjustChangeListener {
    override fun onConfirm(intensity: Int) {
        view.onAdjustFilterChange?.onConfirm(intensity)
        // The host always hears confirm first; the fallback keeps only the single-image controller
        // at normal size.
        if (onConfirmFilterCallback != null) {
            onConfirmFilterCallback.invoke()
        } else {
            view.removeAllViews()
            view.addLayoutView(view.ralsaLorViewController, ControllerSize.NORMAL, false)
        }
    }

    /**
     * Cancel runs the intensity callback when it is set, otherwise the same fallback as confirm.
     */
    override fun onCancel(intensity: Int) {
        view.onAdjustFilterChange?.onCancel(intensity)
        if (onConfirmIntensityCallback != null) {
            onConfirmIntensityCallback.invoke()
        } else {
            view.removeAllViews()
            view.addLayoutView(view.ralsaLorViewController, ControllerSize.NORMAL, false)
        }
    }

    /**
     * Forwards the filter change with no fallback; it does nothing when no host is set.
     */
    override fun onFilterChanged(intensity: Int, filterInfo: FilterSample) {
        view.onAdjustFilterChange?.onFilterChanged(intensity, filterInfo)
    }
}
