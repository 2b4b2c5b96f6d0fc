/*
 * Keeps the views of an info row: an icon inside its frame plus title, subtitle and value texts,
 * under a LinearLayoutCompat root. The constructor stores each reference once and getRoot returns
 * the root; no lookups happen in this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class InfoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * The three TextView arguments come in the order subtitle, title, value; since they share a
     * type, a swap compiles and only shows on screen.
     */
    public InfoItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout iconFrame,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.iconFrame = iconFrame;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
