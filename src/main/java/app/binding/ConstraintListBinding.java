/*
 * Binds the R.layout.constraint_list tree, a ConstraintLayout root with a RecyclerView and a
 * second view. inflate creates the tree and hands it to bind, which looks up the list and then the
 * empty view by id. bind throws on the first one missing and otherwise builds the binding; the
 * constructor itself does no lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final View emptyView;

    public ConstraintListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
            @NonNull View emptyView) {
        this.root = root;
        this.list = list;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies the root's layout params; adding the root
        // is left to the branch below.
        View root = inflater.inflate(R.layout.constraint_list, parent, false);
        if (attachToParent) {
            // parent must be non-null here, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.empty_view;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // The layout's root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new ConstraintListBinding((ConstraintLayout) rootView, list, emptyView);
        }
        // id keeps the last id tried: if the list is found but the empty view is not, it holds
        // R.id.empty_view and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
