package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController;
import com.simple.libads.FrameAds;

/**
 * Holds the crop controller screen together with its ad container.
 */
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

    /**
     * Each argument has a distinct declared type, except that divider is a plain View. Any view
     * could therefore be passed as divider.
     */
    public CropControllerBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameAds adContainer, @NonNull CropViewController cropController,
            @NonNull View divider, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.cropController = cropController;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
