package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.imagepicker.ViewImagePicker;

public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameImagePicker;

  @NonNull
  public final ViewImagePicker picker;

  @NonNull
  public final View divider;

  /**
   * Arguments go rootView, frameImagePicker, picker, divider. The last is a plain View, so any
   * divider type compiles there. getRoot returns the ConstraintLayout.
   */
  public ImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameImagePicker, @NonNull ViewImagePicker picker,
      @NonNull View divider) {
    this.rootView = rootView;
    this.frameImagePicker = frameImagePicker;
    this.picker = picker;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
