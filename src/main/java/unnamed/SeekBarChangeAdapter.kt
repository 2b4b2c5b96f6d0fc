package unnamed

import android.widget.SeekBar

/**
 * Hands the seek bar to onChange on every progress change; touch start and stop are ignored.
 */
class SeekBarChangeAdapter(private val onChange: (SeekBar) -> Unit) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onChange(seekBar)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
