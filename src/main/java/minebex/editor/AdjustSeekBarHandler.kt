package minebex.editor

/** Passes a seek-bar value on to the adjust-filter cancel callback. */
internal class AdjustSeekBarHandler(private val view: CollageEditorView) : (Any?) -> Unit {
    /**
     * Non-Int values are ignored; only Int seek-bar values reach the callback.
     */
    override fun invoke(value: Any?) {
        (value as? Int)?.let { seekBarValue -> view.onAdjustFilterChange?.onCancel(seekBarValue) }
    }
}
