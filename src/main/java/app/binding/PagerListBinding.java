/*
 * Binds a layout holding a RecyclerView and a ViewPager2 under a LinearLayoutCompat root. inflate
 * builds it from R.layout.pager_list, adds it to the parent if asked and passes it to bind, which
 * finds both children by id and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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
        return rootView;
    }

    @NonNull
    public static PagerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so parent only provides layout params; addView
        // then attaches it when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.pager_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerListBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // If recycler_view is found but pager is not, id was reassigned before the pager lookup,
        // so the exception names pager.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // The cast to LinearLayoutCompat happens last; a root of another type gives
            // ClassCastException.
            return new PagerListBinding((LinearLayoutCompat) rootView, recyclerView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
