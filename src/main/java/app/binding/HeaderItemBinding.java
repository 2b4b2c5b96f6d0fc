package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a header row with an icon, title and subtitle, plus a nested TextChipPanelBinding.
 */
public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextChipPanelBinding nestedBinding;

    /**
     * nestedBinding is passed third but assigned last. subtitleText and titleText are both
     * TextView, so keep subtitle before title.
     */
    public HeaderItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextChipPanelBinding nestedBinding,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nestedBinding = nestedBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
