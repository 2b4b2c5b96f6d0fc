/*
 * Swaps a RecyclerView between its own adapter and a ShimmerAdapter of placeholder rows.
 * ShimmerConfigBuilder starts from fixed defaults, of which only the adapter, color and item
 * layout can be changed. build() copies these values into a new ShimmerAdapter. attachShimmer
 * installs the placeholders and may freeze layout; resetAdapter puts back the adapter given to
 * setAdapter, or null if none was given.
 */
package shimmer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ShimmerSetup {
    public final RecyclerView.Adapter originalAdapter;
    public final boolean freezeLayout;
    public final RecyclerView recyclerView;
    public final ShimmerAdapter shimmerAdapter;

    public ShimmerSetup(ShimmerConfigBuilder builder) {
        this.recyclerView = builder.recyclerView;
        this.originalAdapter = builder.adapter;
        this.shimmerAdapter = new ShimmerAdapter();
        this.shimmerAdapter.itemCount = builder.itemCount;
        this.shimmerAdapter.itemLayoutRes = builder.itemLayoutRes;
        // With null viewTypes every row shares one view type and inflates itemLayoutRes.
        this.shimmerAdapter.viewTypes = null;
        this.shimmerAdapter.shimmerEnabled = builder.shimmerEnabled;
        this.shimmerAdapter.shimmerColor = builder.shimmerColor;
        this.shimmerAdapter.shimmerAngle = builder.shimmerAngle;
        this.shimmerAdapter.shimmerDuration = builder.shimmerDuration;
        this.freezeLayout = builder.freezeLayout;
    }

    public final void attachShimmer() {
        ShimmerAdapter adapter = this.shimmerAdapter;
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setAdapter(adapter);
        // Freezing is skipped while the RecyclerView is computing layout, so in that case the list
        // stays unfrozen even with freezeLayout true.
        if (!recyclerView.isComputingLayout() && this.freezeLayout) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    public final void resetAdapter() {
        // Restores the adapter kept at construction; without a setAdapter call this is null, which
        // leaves the list with no adapter.
        this.recyclerView.setAdapter(this.originalAdapter);
    }

    public static final class ShimmerConfigBuilder {
        public final RecyclerView recyclerView;
        public RecyclerView.Adapter adapter;
        public final boolean shimmerEnabled;
        public final int itemCount;
        public int itemLayoutRes;
        public final int shimmerDuration;
        public final int shimmerAngle;
        public int shimmerColor;
        public final boolean freezeLayout;

        public ShimmerConfigBuilder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            // Defaults are shimmer on, 10 rows, 1000 as duration, angle 20 and freezing on; these
            // fields are final, so the builder cannot change them.
            this.shimmerEnabled = true;
            this.itemCount = 10;
        this.itemLayoutRes = 2131558661;
        this.shimmerDuration = 1000;
            this.shimmerAngle = 20;
            // recyclerView must be non-null when the builder is created, since the default color
            // is resolved from its context here.
            this.shimmerColor = ContextCompat.getColor(this.recyclerView.getContext(), 2131100522);
            this.freezeLayout = true;
        }

        public ShimmerConfigBuilder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public ShimmerConfigBuilder setShimmerColor(int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        public ShimmerConfigBuilder setItemLayoutRes(int itemLayoutRes) {
            this.itemLayoutRes = itemLayoutRes;
            return this;
        }

        /**
         * Values are copied at build time, so later setter calls on the builder do not affect a
         * setup already built.
         */
        public ShimmerSetup build() {
            return new ShimmerSetup(this);
        }
    }
}
