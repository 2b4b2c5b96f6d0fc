/*
 * Pairs a LinearLayout row with its title text view; getRoot returns the layout for attaching to a
 * parent.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Takes the layout first, then the text view, and stores both unchanged.
     */
    public TextRowBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
