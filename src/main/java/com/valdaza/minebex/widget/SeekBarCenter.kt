package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

/**
 * A seek bar whose value counts from its middle: customProgress runs from -max/2 to max/2 (-50 to
 * 50 for a max of 100), and the thumb starts in the middle, at 0.
 */
class SeekBarCenter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    init {
        progress = max / 2
    }

    /** The progress counted from the middle of the bar. */
    val customProgress: Int
        get() = progress - max / 2

    /** Moves the thumb so that customProgress is the given value. */
    fun setProgressPercent(percent: Float) {
        progress = (max / 2f + percent).roundToInt()
    }

    /** Values while dragging go to onValueChanged; the value on release to onValueCommitted. */
    fun setCustomOnSeekBarChangeListener(listener: OnCenterChangeListener?) {
        setOnSeekBarChangeListener(listener?.let {
            object : OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    it.onValueChanged(customProgress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    it.onValueCommitted(customProgress)
                }
            }
        })
    }

    interface OnCenterChangeListener {
        fun onValueChanged(i: Int)

        fun onValueCommitted(i: Int)
    }
}
