/*
 * Wraps a single FrameVisible view as a binding with no children; bind casts a given view to that
 * type and getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.FrameVisible;

public final class FrameVisibleBinding3 implements ViewBinding {
    @NonNull
    public final FrameVisible rootView;

    public FrameVisibleBinding3(@NonNull FrameVisible rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameVisibleBinding3 bind(@NonNull View rootView) {
        // A null argument becomes a NullPointerException naming rootView before the cast; a
        // non-null view of another class fails with ClassCastException at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameVisibleBinding3((FrameVisible) rootView);
    }
}
