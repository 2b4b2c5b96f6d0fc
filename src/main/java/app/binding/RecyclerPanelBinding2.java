/*
 * Holds a panel with a RecyclerView, five icons, two labels and a divider under a ConstraintLayout
 * root, all passed to the constructor and stored in final fields. One more text view is not
 * stored; getTvEmpty searches the tree for it on every call. getRoot returns the root from the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.R;

public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * The five icons share AppCompatImageView and the two labels share TextView, so only argument
     * position decides which view becomes iconOne through iconFive and which becomes titleText or
     * subtitleText.
     */
    public RecyclerPanelBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour, @NonNull AppCompatImageView iconFive,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /**
     * The text shown over an empty album; the constructor does not take it, so it is looked up.
     */
    @NonNull
    public TextView getTvEmpty() {
        // findViewById searches rootView and its descendants each time, and the result is not
        // cached. It returns null when no view in the tree has R.id.tv_empty, and a view of
        // another type with that id throws ClassCastException here.
        return rootView.findViewById(R.id.tv_empty);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
