package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the no-internet panel: a linear layout holding a retry text view.
 */
public final class LinearTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout frameNoInternet;

    @NonNull
    public final TextView tvRetry;

    public LinearTextBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout frameNoInternet,
            @NonNull TextView tvRetry) {
        this.root = root;
        this.frameNoInternet = frameNoInternet;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * Builds the binding from an existing view. root and frameNoInternet are both the passed view itself,
     * so it must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            LinearLayout frameNoInternet = (LinearLayout) rootView;

            id = 2131362993;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            // Leaving the block here keeps id set to the retry text's resource id, so the thrown
            // message names that view.
            if (tvRetry == null) {
                break missingId;
            }

            return new LinearTextBinding((LinearLayout) rootView, frameNoInternet, tvRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
