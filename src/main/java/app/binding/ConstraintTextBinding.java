package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a constraint layout exposing a frame container and a title text view. getRoot
 * returns the constraint layout.
 */
public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView title;

    public ConstraintTextBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView badge,
            @NonNull RecyclerView list,
            @NonNull TextView title) {
        this.root = root;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
