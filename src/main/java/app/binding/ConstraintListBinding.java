package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a constraint layout with a list and an empty view. getRoot returns the constraint
 * layout, not the list.
 */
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
}
