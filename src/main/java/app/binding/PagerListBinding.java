package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a RecyclerView and a ViewPager2 under a LinearLayoutCompat root.
 */
public final class PagerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewPager2 pager;

    public PagerListBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root itself. Attaching it to a parent is left to the caller.
        return rootView;
    }
}
