/*
 * Spaces the items of a grid RecyclerView evenly by giving each item left, right, top and bottom
 * offsets based on its column. Adapter positions before startDrawPositionOffset get zero offsets.
 * With includeEdge, the outer edges of the grid also get the full spacing.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val startDrawPositionOffset: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position =
            parent.getChildAdapterPosition(view) - startDrawPositionOffset // item position
        if (position >= 0) {
            val column = position % spanCount // item column

            if (includeEdge) {
                // Example with spacing 12 and spanCount 3: columns 0, 1 and 2 get left 12, 8, 4
                // and right 4, 8, 12, so every gap between or beside items adds up to 12.
                outRect.left =
                    spacing - column * spacing / spanCount
                outRect.right =
                    (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // Without edges and with the same numbers, columns get left 0, 4, 8 and right 8,
                // 4, 0: inner gaps total 12 and the outer sides are 0.
                outRect.left =
                    column * spacing / spanCount
                outRect.right =
                    spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        } else {
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
