/*
 * Inflates a layout named by a literal resource id and binds its FrameLayout root and one
 * AppCompatImageView child in a single static call. It takes no attach flag and never adds the
 * root to parent, so the caller must add it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageInflatedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final AppCompatImageView image;

    public FrameImageInflatedBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout content,
            @NonNull AppCompatImageView image) {
        this.root = root;
        this.content = content;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageInflatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, parent here only supplies the root's layout params.
        View root = inflater.inflate(2131558454, parent, false);
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            // content is the root cast once more, so root and content end up as the same view.
            FrameLayout content = (FrameLayout) root;

            id = 2131362190;
            AppCompatImageView image = ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            return new FrameImageInflatedBinding((FrameLayout) root, content, image);
        }
        // Only the image lookup can break out, so the message names the id set just before that
        // lookup.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
