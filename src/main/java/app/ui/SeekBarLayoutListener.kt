/*
 * On each global layout, reassigns progress so that its setter recomputes the thumb position from
 * the current width.
 */
package app.ui

import android.view.ViewTreeObserver

class SeekBarLayoutListener(private val seekBar: SeekBarView) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val p = seekBar.progress
        seekBar.progress = p
    }
}
