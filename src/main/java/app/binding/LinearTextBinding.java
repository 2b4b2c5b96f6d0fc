package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a linear layout holding a title text view.
 */
public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView title;

    public LinearTextBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout content,
            @NonNull TextView title) {
        this.root = root;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Builds the binding from an existing view. root and content are both the passed view itself,
     * so it must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            LinearLayout content = (LinearLayout) rootView;

            id = 2131362993;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            // Leaving the block here keeps id set to the title's resource id, so the thrown
            // message names that view.
            if (title == null) {
                break missingId;
            }

            return new LinearTextBinding((LinearLayout) rootView, content, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
