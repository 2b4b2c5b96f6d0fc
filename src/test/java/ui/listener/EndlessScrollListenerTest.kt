/*
 * Checks that EndlessScrollListener calls its load callback only near the end of a grid. The grid
 * has 2 columns and 40 items of 100 px, in a list 500 px tall, so five rows, or ten items, are
 * visible. Before each call to onScrolled, the test sets the first visible position and lays the
 * list out by hand. It then counts the callbacks.
 */
package ui.listener

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The frame lists load their next page once the grid comes within the threshold of its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndlessScrollListenerTest {

    @Test
    fun theNextPageLoadsOnlyNearTheEndOfTheGrid() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        val grid = GridLayoutManager(context, 2)
        list.layoutManager = grid
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(50, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 40
        }
        var loads = 0
        val listener = EndlessScrollListener(grid, { loads++ })
        // There is no window, so the list is measured and laid out explicitly after each scroll to
        // update its visible positions.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 100, 500)
        }
        layOut()
        // At the top, first visible 0 gives 0 + 10 + 3 = 13, far from 40.
        listener.onScrolled(list, 0, 10)
        assertEquals(0, loads)

        // Rows of two, five rows on screen: first visible 26 gives 26 + 10 + 3 = 39, short of the
        // 40 items; first visible 28 reaches them.
        grid.scrollToPositionWithOffset(26, 0)
        layOut()
        // A positive dy means a downward scroll.
        listener.onScrolled(list, 0, 10)
        assertEquals(0, loads)
        grid.scrollToPositionWithOffset(28, 0)
        layOut()
        listener.onScrolled(list, 0, 10)
        // 28 + 10 + 3 = 41 reaches the 40 items, and exactly one load follows.
        assertEquals(1, loads)
    }
}
