/*
 * Pairs an outer FrameLayout with an inner content frame; the constructor stores both references
 * and getRoot returns the outer one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Both arguments are FrameLayout, so passing them in swapped order compiles and only shows at
     * runtime.
     */
    public FramePairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
