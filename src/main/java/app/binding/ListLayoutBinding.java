/*
 * Inflates a list screen from a layout resource and binds its two required children: a header,
 * wrapped in its own LinearTextBinding, and a RecyclerView. The two-argument inflate does the
 * inflation and lookups and throws with the resource name of the first child not found. The
 * three-argument form delegates to it and only then attaches the root to the parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearTextBinding listHeader;

    @NonNull
    public final RecyclerView recyclerView;

    public ListLayoutBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearTextBinding listHeader,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.listHeader = listHeader;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        // Inflating with attachToRoot false keeps the root detached while parent still supplies
        // layout params, so a failed lookup below never leaves a view inside the parent.
        View root = inflater.inflate(2131558631, parent, false);
        // missingId starts at the header id and is switched to the list id only once the header is
        // found; if the header is found but the list is not, the message names the list id.
        int missingId = 2131362431;
        View resolvedView = ViewBindings.findChildViewById(root, 2131362431);
        if (resolvedView != null) {
            LinearTextBinding hdr = LinearTextBinding.bind(resolvedView);
            RecyclerView rvRecycler = (RecyclerView) ViewBindings.findChildViewById(root, 2131362659);
            if (rvRecycler != null) {
                return new ListLayoutBinding((FrameLayout) root, hdr, rvRecycler);
            }
            missingId = 2131362659;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The two-argument inflate, then the root is added to parent when attachToParent is true.
     */
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        ListLayoutBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true needs a non-null parent;
            // attaching happens only after both lookups succeeded.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
