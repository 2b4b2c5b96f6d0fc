/*
 * Inflates or binds the R.layout.frame_progress tree, a FrameLayout root with three required
 * children. inflate creates the views and passes the root to bind. bind searches for the children
 * by id in a fixed order, stops at the first one missing and throws with its resource name, and
 * otherwise builds the binding in one constructor call.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

/**
 * Binding for a frame with an image, a download icon and a progress bar. root and content share a
 * type, as do icon and ivDownload, so swapped arguments still compile.
 */
public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final ProgressBar progressDownload;

    public FrameProgressBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout content,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView ivDownload,
            @NonNull ProgressBar progressDownload) {
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.ivDownload = ivDownload;
        this.progressDownload = progressDownload;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FrameProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params; adding the root is left to
        // the branch below.
        View root = inflater.inflate(R.layout.frame_progress, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameProgressBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        missingId: {
            // Each step sets id before searching, and the failure message reads whatever id holds
            // when a lookup fails.
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_download;
            AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.progress_download;
            ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressDownload == null) {
                break missingId;
            }
            // The root is passed twice, so root and content are one view; a layout root that is
            // not a FrameLayout throws ClassCastException.
            return new FrameProgressBinding((FrameLayout) rootView, (FrameLayout) rootView, icon,
                    ivDownload, progressDownload);
        }
        // Example: with icon and iv_download present but progress_download absent, id holds
        // R.id.progress_download and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
