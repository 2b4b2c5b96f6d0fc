package shop

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Scrolls the collage shop's list until the chosen page header stands at the top. */
class ShopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
