package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a relative layout with a title text view and a divider view. getRoot returns the
 * relative layout.
 */
public final class RelativeTextDividerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    public RelativeTextDividerBinding(@NonNull RelativeLayout root, @NonNull TextView title,
            @NonNull View divider) {
        this.root = root;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
