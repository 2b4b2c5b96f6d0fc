/*
 * Binds R.layout.frame_pair2 and exposes its root FrameLayout as both root and content. inflate
 * creates the tree, adds it to parent only on request, and defers to bind, which does no child
 * lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.valdaza.minebex.R;

public final class FramePairBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    public FramePairBinding2(@NonNull FrameLayout root, @NonNull FrameLayout content) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FramePairBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_pair2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramePairBinding2 bind(@NonNull View rootView) {
        // Needed because @NonNull is not enforced; a null yields a NullPointerException with
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both arguments are the same view, so root and content always refer to one FrameLayout; a
        // root of another type throws ClassCastException.
        return new FramePairBinding2((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
