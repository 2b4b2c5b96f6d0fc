/*
 * Holds a ProgressBar and a RecyclerView inside a FrameLayout root; the constructor stores the
 * three references and getRoot returns the root, with no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each parameter has a distinct type, so a misordered call does not compile.
     */
    public ProgressListBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
