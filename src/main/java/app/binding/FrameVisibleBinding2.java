/*
 * Wraps a single FrameVisible view as a ViewBinding, and that same view is both the only field and
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.FrameVisible;

public final class FrameVisibleBinding2 implements ViewBinding {
    @NonNull
    public final FrameVisible rootView;

    public FrameVisibleBinding2(@NonNull FrameVisible rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
