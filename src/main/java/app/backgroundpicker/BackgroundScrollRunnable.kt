/*
 * Runnable that smooth-scrolls the picker's recycler to a position fixed at construction, so the
 * scroll can be posted and run later.
 */
package app.backgroundpicker

import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView

class BackgroundScrollRunnable(
    private val view: BackgroundPickerView,
    position: Int,
) : Runnable {

    private val position: Int

    init {
        this.position = position
    }

    override fun run() {
        view.binding.recyclerView.smoothScrollToPosition(position)
    }
}
