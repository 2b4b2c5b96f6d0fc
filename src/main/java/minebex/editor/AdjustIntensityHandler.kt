package minebex.editor

/** Passes an integer value on to the adjust-filter cancel callback. */
internal class AdjustIntensityHandler(private val view: CollageEditorView) : (Any?) -> Unit {
    /**
     * Values that are not Int are ignored, so nothing is forwarded.
     */
    override fun invoke(value: Any?) {
        (value as? Int)?.let { intensity -> view.onAdjustFilterChange?.onCancel(intensity) }
    }
}
