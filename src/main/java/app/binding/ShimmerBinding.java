/*
 * Inflates a shimmer placeholder layout and checks that nine required children exist beneath the
 * ShimmerFrameLayout root, while keeping only the root. inflate walks the children in a nested
 * chain, updating missingId before each lookup, and throws with the resource name of the first id
 * not found. getRoot returns the root typed as ShimmerFrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding implements ViewBinding {
    @NonNull
    public final ShimmerFrameLayout rootLayout;

    public ShimmerBinding(@NonNull ShimmerFrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final ShimmerFrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes are not applied here.
        View root = inflater.inflate(2131558444, null, false);
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before a missing child is reported.
        ShimmerFrameLayout layout = (ShimmerFrameLayout) root;
        // Every required child must be present; only the root is kept in the binding.
        int missingId = 2131362086;
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362086) != null) {
            // Each level assigns the next id before testing it, so missingId names the lookup that
            // failed: if the third lookup returns null, missingId holds the third constant when
            // the chain falls through to the throw.
            missingId = 2131362271;
            if ((AppCompatImageView) ViewBindings.findChildViewById(root, 2131362271) != null) {
                missingId = 2131362422;
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362422) != null) {
                    missingId = 2131362441;
                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362441) != null) {
                        missingId = 2131362618;
                        if ((AppCompatRatingBar) ViewBindings.findChildViewById(root, 2131362618) != null) {
                            missingId = 2131362711;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362711) != null) {
                                missingId = 2131362872;
                                if ((TextView) ViewBindings.findChildViewById(root, 2131362872) != null) {
                                    missingId = 2131362951;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362951) != null) {
                                        missingId = 2131362973;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362973) != null) {
                                            return new ShimmerBinding(layout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
