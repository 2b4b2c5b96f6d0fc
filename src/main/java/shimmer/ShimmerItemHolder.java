/*
 * Builds each shimmer row by inflating a fixed outer layout and nesting the requested item layout
 * inside it.
 */
package shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ShimmerItemHolder extends RecyclerView.ViewHolder {
    public ShimmerItemHolder(LayoutInflater layoutInflater, ViewGroup parent, int itemLayoutRes) {
        super(layoutInflater.inflate(2131558665, parent, false));
        ViewGroup itemView = (ViewGroup) this.itemView;
        View childView = layoutInflater.inflate(itemLayoutRes, itemView, false);
        ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
        // The child was inflated against itemView, so its params come from that parent; the outer
        // view adopts them so the row is sized like the item layout.
        if (layoutParams != null) {
            itemView.setLayoutParams(layoutParams);
        }
        itemView.addView(childView);
    }
}
