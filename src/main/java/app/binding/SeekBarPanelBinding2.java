/*
 * Holds a panel of three seek bars, each with a label, plus eight icons, all under a
 * LinearLayoutCompat root. Every view is passed to the constructor and kept in a final field, and
 * getRoot returns the root. Construction goes only through the constructor, so the caller must
 * find each view before building it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SeekBarPanelBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView iconImage2;

    @NonNull
    public final AppCompatImageView iconImage3;

    @NonNull
    public final AppCompatImageView iconImage4;

    @NonNull
    public final AppCompatImageView iconImage5;

    @NonNull
    public final AppCompatImageView iconImage6;

    @NonNull
    public final AppCompatImageView iconImage7;

    @NonNull
    public final AppCompatImageView iconImage8;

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
     * Fifteen positional parameters come in three same-type runs: eight AppCompatImageViews, three
     * AppCompatSeekBars and three TextViews. The compiler cannot catch a swap within a run, so
     * each field takes the view at its position. For example, passing the second seek bar in third
     * place leaves seekBarThree holding it.
     */
    public SeekBarPanelBinding2(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView iconImage2,
            @NonNull AppCompatImageView iconImage3, @NonNull AppCompatImageView iconImage4,
            @NonNull AppCompatImageView iconImage5, @NonNull AppCompatImageView iconImage6,
            @NonNull AppCompatImageView iconImage7,
            @NonNull AppCompatImageView iconImage8, @NonNull AppCompatSeekBar seekBarOne,
            @NonNull AppCompatSeekBar seekBarTwo, @NonNull AppCompatSeekBar seekBarThree,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.iconImage8 = iconImage8;
        this.seekBarOne = seekBarOne;
        this.seekBarTwo = seekBarTwo;
        this.seekBarThree = seekBarThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
