/*
 * Binds R.layout.rounded_image_text, a LinearLayoutCompat root with a RoundedImageView and an
 * AppCompatTextView. inflate builds the tree, adds it to parent only on request, and calls bind.
 * bind resolves image, then text, and throws naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class RoundedImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final AppCompatTextView text;

    public RoundedImageTextBinding(@NonNull LinearLayoutCompat root,
            @NonNull RoundedImageView image,
            @NonNull AppCompatTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static RoundedImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies the root's layout params; the branch below
        // does any adding.
        View root = inflater.inflate(R.layout.rounded_image_text, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedImageTextBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            // Each step sets id before its lookup, so id always matches the view being searched
            // for.
            id = R.id.image;
            RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
            return new RoundedImageTextBinding((LinearLayoutCompat) rootView, image, text);
        }
        // Example: image found and text missing leaves id at R.id.text, so the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
