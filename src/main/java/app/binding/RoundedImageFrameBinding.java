/*
 * Inflates a layout named by a literal resource id and binds its FrameLayout root, a
 * RoundedImageView and an AppCompatImageView in one static call. The root is never added to parent
 * here, so the caller adds it.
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

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final AppCompatImageView ivReset;

    /**
     * The third argument, named badge, is stored in ivReset.
     */
    public RoundedImageFrameBinding(@NonNull FrameLayout root, @NonNull RoundedImageView image,
            @NonNull AppCompatImageView badge) {
        this.root = root;
        this.image = image;
        this.ivReset = badge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RoundedImageFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // With attachToRoot false, parent only supplies the root's layout params.
        View root = inflater.inflate(2131558459, parent, false);
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            // image is searched for before badge, so a layout lacking both reports the image id.
            id = 2131362204;
            RoundedImageView image = ViewBindings.findChildViewById(root, id);
            if (image == null) {
                break missingId;
            }

            id = 2131362299;
            AppCompatImageView badge = ViewBindings.findChildViewById(root, id);
            if (badge == null) {
                break missingId;
            }

            // The inflated root must be a FrameLayout, or the cast throws ClassCastException.
            return new RoundedImageFrameBinding((FrameLayout) root, image, badge);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
