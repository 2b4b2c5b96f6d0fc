package unnamed

import android.widget.SeekBar

/**
 * Passes every progress change to onChange, and the seek bar to onClick when the user lets go.
 */
class SeekBarTouchListener(
    private val onChange: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit,
    private val onClick: (SeekBar) -> Unit,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onChange(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onClick(seekBar)
    }
}
