/*
 * A RecyclerView adapter that shows itemCount placeholder rows with no data; ShimmerSetup fills
 * its public fields before attaching it. With shimmerEnabled, rows come from ShimmerItemHolder,
 * and onBindViewHolder configures and starts their ShimmerLayout. Otherwise rows are plain
 * inflated layouts and binding does nothing. When viewTypes is set, each view type is also the
 * layout resource to inflate.
 */
package shimmer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int itemCount;
    public int[] viewTypes;
    public int itemLayoutRes;
    public int shimmerColor;
    public int shimmerDuration;
    public boolean shimmerEnabled;
    public int shimmerAngle;

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just the positions, e.g. row 4 has id 4.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] viewTypes = this.viewTypes;
        if (viewTypes != null && viewTypes.length != 0) {
            // Types repeat in a cycle, e.g. with three types, position 7 uses viewTypes[1].
            return viewTypes[position % viewTypes.length];
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(this.shimmerEnabled) {
            // The cast needs the row's root to be a ShimmerLayout; holders created while
            // shimmerEnabled is true come from ShimmerItemHolder.
            ShimmerLayout shimmerLayout = (ShimmerLayout) holder.itemView;
            shimmerLayout.setShimmerAnimationDuration(this.shimmerDuration);
            shimmerLayout.setShimmerAngle(this.shimmerAngle);
            shimmerLayout.setShimmerColor(this.shimmerColor);
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int[] viewIds = this.viewTypes;
        // With view types set, the view type is the layout resource to inflate
        if(viewIds != null && viewIds.length != 0) {
            // Because the field itself is overwritten, the last view type created stays in
            // itemLayoutRes afterwards.
            this.itemLayoutRes = viewType;
        }

        return (RecyclerView.ViewHolder)(this.shimmerEnabled?new ShimmerItemHolder(inflater, parent, this.itemLayoutRes):new PlaceholderViewHolder(inflater.inflate(this.itemLayoutRes, parent, false)));
    }

    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
