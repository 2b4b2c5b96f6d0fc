package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a panel with three seek bars, each paired with a label.
 */
public final class SeekBarPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatSeekBar seekBarOne;

    @NonNull
    public final AppCompatSeekBar seekBarTwo;

    @NonNull
    public final AppCompatSeekBar seekBarThree;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * The three seek bars share a type, and so do the three labels. Their position here decides
     * which field each one lands in, and a swap compiles without error.
     */
    public SeekBarPanelBinding2(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
            @NonNull AppCompatImageView iconSeven,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatSeekBar seekBarOne,
            @NonNull AppCompatSeekBar seekBarTwo, @NonNull AppCompatSeekBar seekBarThree,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Returns rootView, the LinearLayoutCompat that contains the whole panel.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
