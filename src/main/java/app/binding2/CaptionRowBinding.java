/*
 * Pairs a LinearLayout row with the caption text view inside it. getRoot returns the layout, which
 * is the view a caller adds to a parent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CaptionRowBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Stores the two views as given; nothing is inflated or looked up here.
     */
    public CaptionRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView captionText
    ) {
        this.rootLayout = rootLayout;
        this.captionText = captionText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
