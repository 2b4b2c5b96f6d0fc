package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valdaza.minebex.ui.main.LinearHorizontalRecyclerView;
import com.simple.libads.FrameAds;

/**
 * Holds the home screen. It has 30 views plus the root, so its fields are read by name rather than
 * by position.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameAds adContainer;

    @NonNull
    public final LottieAnimationView lottieOne;

    @NonNull
    public final AppCompatImageView imageView;



    @NonNull
    public final LottieAnimationView lottieTwo;

    @NonNull
    public final LinearLayoutCompat toolbarOne;

    @NonNull
    public final LinearLayoutCompat toolbarTwo;

    @NonNull
    public final LinearLayoutCompat toolbarThree;

    @NonNull
    public final LinearLayoutCompat toolbarFour;

    @NonNull
    public final LinearLayoutCompat toolbarFive;

    @NonNull
    public final LinearLayoutCompat toolbarSix;

    @NonNull
    public final LinearLayoutCompat toolbarSeven;

    @NonNull
    public final LinearHorizontalRecyclerView horizontalListOne;

    @NonNull
    public final LinearHorizontalRecyclerView horizontalListTwo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final AppCompatTextView textSix;

    @NonNull
    public final AppCompatImageView imageTwo;


    @NonNull
    public final AppCompatTextView textSeven;

    @NonNull
    public final AppCompatTextView textEight;

    @NonNull
    public final AppCompatTextView textNine;

    @NonNull
    public final TextView textTen;

    @NonNull
    public final AppCompatImageView imageThree;




    @NonNull
    public final AppCompatImageView imageFour;

    /**
     * Takes 31 arguments matched by position. The seven toolbars, both Lottie views and both
     * horizontal lists form runs of one type, where a swap compiles. textTwo, textFive and textTen
     * take a plain TextView, which also accepts an AppCompatTextView. The others require an
     * AppCompatTextView.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameAds adContainer, @NonNull LottieAnimationView lottieOne,
            @NonNull AppCompatImageView imageView, @NonNull LottieAnimationView lottieTwo,
            @NonNull LinearLayoutCompat toolbarOne, @NonNull LinearLayoutCompat toolbarTwo,
            @NonNull LinearLayoutCompat toolbarThree, @NonNull LinearLayoutCompat toolbarFour,
            @NonNull LinearLayoutCompat toolbarFive, @NonNull LinearLayoutCompat toolbarSix,
            @NonNull LinearLayoutCompat toolbarSeven,
            @NonNull LinearHorizontalRecyclerView horizontalListOne,
            @NonNull LinearHorizontalRecyclerView horizontalListTwo,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView textOne,
            @NonNull TextView textTwo, @NonNull AppCompatTextView textThree,
            @NonNull AppCompatTextView textFour, @NonNull TextView textFive,
            @NonNull AppCompatTextView textSix, @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatTextView textSeven, @NonNull AppCompatTextView textEight,
            @NonNull AppCompatTextView textNine, @NonNull TextView textTen,
            @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour) {
        // @NonNull is not checked at runtime. A null argument is stored as it is and only fails
        // when that field is used.
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.contentLayout = contentLayout;
        this.adContainer = adContainer;
        this.lottieOne = lottieOne;
        this.imageView = imageView;
        this.lottieTwo = lottieTwo;
        this.toolbarOne = toolbarOne;
        this.toolbarTwo = toolbarTwo;
        this.toolbarThree = toolbarThree;
        this.toolbarFour = toolbarFour;
        this.toolbarFive = toolbarFive;
        this.toolbarSix = toolbarSix;
        this.toolbarSeven = toolbarSeven;
        this.horizontalListOne = horizontalListOne;
        this.horizontalListTwo = horizontalListTwo;
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.imageTwo = imageTwo;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

    /**
     * Returns rootView, the outer ConstraintLayout, not contentLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
