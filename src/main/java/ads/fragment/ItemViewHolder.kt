package ads.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * data is nullable, so implementations must cope with a null item.
     */
    abstract fun bind(position: Int, data: T?)
}
