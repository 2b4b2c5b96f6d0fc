/*
 * A holder whose bind does nothing and cannot be overridden, leaving subclasses only the onRecycle
 * hook.
 */
package ads.fragment

import android.view.View

open class EmptyViewHolder<T>(itemView: View) : ItemViewHolder<T>(itemView) {
    final override fun bind(position: Int, data: T) {}
    open fun onRecycle() {
        // override in subclass
    }
}
