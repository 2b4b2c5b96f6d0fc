package ads.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * LoadMoreAdapter binds only the data items, never the null loading footer.
     */
    abstract fun bind(position: Int, data: T)
}
