/*
 * Gathers an inflated crop layout's views into one holder. The constructor stores each view it is
 * passed in a final field. getRoot returns the top ConstraintLayout, which ViewBinding defines as
 * the layout's root view.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.AngleView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Holds the views of the crop controller: the crop view, the ratio list, the angle control and
 * the apply and cancel buttons.
 */
public final class CropViewBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, the single accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivApply;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final FrameLayout llOptions;

  @NonNull
  public final RecyclerView cropStyleList;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final AngleView viewSeekAngle;

  /**
   * The parameters are marked non-null, but the constructor only stores them and does no lookup or
   * check of its own.
   */
  public CropViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivApply,
      @NonNull AppCompatImageView ivCancel, @NonNull FrameLayout llOptions,
      @NonNull RecyclerView cropStyleList, @NonNull UCropView cropView,
      @NonNull AngleView viewSeekAngle) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.ivCancel = ivCancel;
    this.llOptions = llOptions;
    this.cropStyleList = cropStyleList;
    this.cropView = cropView;
    this.viewSeekAngle = viewSeekAngle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object the constructor received, not a copy or a fresh lookup.
    return rootView;
  }
}
