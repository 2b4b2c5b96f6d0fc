/*
 * Calls onLoadMore when the end of the list comes within threshold items of the visible area, for
 * grid, linear and staggered layout managers. It keeps no state of its own, so onLoadMore can fire
 * on every scroll event near the end.
 */
package ui.listener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class EndlessScrollListener(
    private val layoutManager: RecyclerView.LayoutManager,
    private val onLoadMore: () -> Unit,
    private val threshold: Int = 3
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of it.
        // In the other order, grids would take the linear branch.
        when (layoutManager) {
            is GridLayoutManager -> {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // For example, with first visible 10, 6 visible children and threshold 3, the sum
                // is 19, so a total of 19 or fewer triggers a load.
                if (firstVisible + visibleItemCount + threshold >= totalItemCount) {
                    onLoadMore()
                }
            }

            is LinearLayoutManager -> {
                if (layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + threshold) {
                    onLoadMore()
                }
            }

            is StaggeredGridLayoutManager -> {
                val staggeredLayoutManager = layoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                // Only the first visible position of the first span is used.
                val firstVisible = staggeredLayoutManager.findFirstVisibleItemPositions(null)[0]
                if (firstVisible + visibleItemCount + threshold >= totalItemCount) {
                    onLoadMore()
                }
            }
        }
    }
}
