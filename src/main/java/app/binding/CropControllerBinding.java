/*
 * Holds the views of a crop screen as final fields under a ConstraintLayout root, which getRoot
 * returns. Construction goes only through the constructor, so the caller must find every view
 * first. Three of the fields are second names for constructor arguments: adConstrain, ivBack and
 * tvNextProcess point at the same objects as adContainer, divider and titleText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController;
import com.simple.libads.FrameAds;

public final class CropControllerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameAds adContainer;

    @NonNull
    public final CropViewController cropController;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /** The ad container, the back button and the next label under the names the crop screen reads. */
    @NonNull
    public final FrameAds adConstrain;

    @NonNull
    public final View ivBack;

    @NonNull
    public final TextView tvNextProcess;

    public CropControllerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameAds adContainer, @NonNull CropViewController cropController,
            @NonNull View divider, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.cropController = cropController;
        this.divider = divider;
        this.titleText = titleText;
        // These three assignments share objects rather than making new views, so a listener or
        // text set through ivBack reaches divider, and the same holds for the other two pairs.
        this.adConstrain = adContainer;
        this.ivBack = divider;
        this.tvNextProcess = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
