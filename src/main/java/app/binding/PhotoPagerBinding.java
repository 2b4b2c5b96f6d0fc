package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds left and right images, a PhotoView, four option layouts, a title, two dividers and a
 * ViewPager2, under a ConstraintLayout root.
 */
public final class PhotoPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final LinearLayoutCompat optionFour;

    @NonNull
    public final LinearLayoutCompat optionOne;

    @NonNull
    public final LinearLayoutCompat optionThree;

    @NonNull
    public final LinearLayoutCompat optionTwo;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView titleText;

    /**
     * The option layouts arrive as four, one, three, two, not in numeric order. They share a type,
     * so a numeric-order call compiles but binds the wrong views. dividerBottom likewise precedes
     * dividerTop.
     */
    public PhotoPagerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView rightImage,
            @NonNull PhotoView photoView,
            @NonNull LinearLayoutCompat optionFour,
            @NonNull LinearLayoutCompat optionOne,
            @NonNull LinearLayoutCompat optionThree,
            @NonNull LinearLayoutCompat optionTwo,
            @NonNull TextView titleText,
            @NonNull View dividerBottom,
            @NonNull View dividerTop,
            @NonNull ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.leftImage = leftImage;
        this.optionFour = optionFour;
        this.optionOne = optionOne;
        this.optionThree = optionThree;
        this.optionTwo = optionTwo;
        this.photoView = photoView;
        this.rightImage = rightImage;
        this.pager = pager;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
