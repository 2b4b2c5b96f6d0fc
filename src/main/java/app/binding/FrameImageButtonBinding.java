/*
 * Holds a FrameLayout root, an inner FrameLayout, an ImageView and one ImageButton exposed under
 * two field names; the caller constructs it with four views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameImageButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageButton closeButton;

    /** The thumbnail button that zooms into the image; the layout's close button. */
    @NonNull
    public final ImageButton thumbButton1;

    public FrameImageButtonBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull ImageView image,
            @NonNull ImageButton closeButton) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.closeButton = closeButton;
        // thumbButton1 gets the same object as closeButton, so a listener or state change made
        // through either field acts on one view.
        this.thumbButton1 = closeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
