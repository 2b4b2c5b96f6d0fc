package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an item with two icons, a progress bar and a title.
 */
public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * iconOne and iconTwo share a type, so their order here alone decides which is which.
     */
    public ProgressItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
