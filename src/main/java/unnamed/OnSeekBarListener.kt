package unnamed

import android.widget.SeekBar

/**
 * Passes every progress change on; touch start and stop are ignored.
 */
class OnSeekBarListener(
    private val onChange: (seekBar: SeekBar?, progress: Int, fromUser: Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onChange(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
