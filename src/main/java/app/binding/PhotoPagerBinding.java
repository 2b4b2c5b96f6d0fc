/*
 * Binds a photo screen with a ViewPager2, a PhotoView, a title, two dividers, two image buttons
 * and four option rows under a ConstraintLayout root. inflate builds it from R.layout.photo_pager,
 * adds it to the parent if asked and calls bind. bind looks up eleven children in a fixed order
 * and throws with the resource name of the first one absent. The constructor takes the views under
 * their layout names and stores them under different field names, so the mapping there decides
 * which view each field reaches.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class PhotoPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayoutCompat lnEdit;

    @NonNull
    public final LinearLayoutCompat lnShare;

    @NonNull
    public final LinearLayoutCompat lnDeleteImage;

    @NonNull
    public final LinearLayoutCompat lnSetWallpaper;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final AppCompatImageView ivDetail;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters carry the layout ids' names while fields carry other names; the body maps
     * left_image to ivBack, right_image to ivDetail, option_one to lnShare, option_two to
     * lnSetWallpaper, option_three to lnDeleteImage and option_four to lnEdit.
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
        // ivBack and ivDetail are both AppCompatImageView, so swapping leftImage and rightImage
        // compiles and exchanges them.
        this.ivBack = leftImage;
        // The four option rows are all LinearLayoutCompat, so a wrong pairing here compiles; a
        // caller using lnEdit gets whatever view was passed as optionFour.
        this.lnEdit = optionFour;
        this.lnShare = optionOne;
        this.lnDeleteImage = optionThree;
        this.lnSetWallpaper = optionTwo;
        this.photoView = photoView;
        this.ivDetail = rightImage;
        this.pager = pager;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent only supplies layout params; when attachToParent is true the
        // root is added before bind runs, and parent must be non-null.
        View root = inflater.inflate(R.layout.photo_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoPagerBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // id is set before each lookup, so a break leaves it on the first missing id; with
        // left_image through option_three found and option_two absent, the exception names
        // option_two.
        missingId: {
            id = R.id.left_image;
            AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.right_image;
            AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.option_four;
            LinearLayoutCompat optionFour = ViewBindings.findChildViewById(rootView, id);
            if (optionFour == null) {
                break missingId;
            }

            id = R.id.option_one;
            LinearLayoutCompat optionOne = ViewBindings.findChildViewById(rootView, id);
            if (optionOne == null) {
                break missingId;
            }

            id = R.id.option_three;
            LinearLayoutCompat optionThree = ViewBindings.findChildViewById(rootView, id);
            if (optionThree == null) {
                break missingId;
            }

            id = R.id.option_two;
            LinearLayoutCompat optionTwo = ViewBindings.findChildViewById(rootView, id);
            if (optionTwo == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // dividerBottom and dividerTop are plain View lookups, so any view type under those
            // ids passes.
            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // Arguments follow bind's lookup order, which matches the constructor parameter list;
            // the cast to ConstraintLayout comes only after all eleven children are found.
            return new PhotoPagerBinding((ConstraintLayout) rootView, leftImage, rightImage,
                    photoView, optionFour, optionOne, optionThree, optionTwo, titleText,
                    dividerBottom, dividerTop, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
