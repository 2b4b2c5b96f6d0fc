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
  public final FrameLayout frameLayout;

  @NonNull
  public final ViewImagePicker picker;

  @NonNull
  public final View view;

  /**
   * Arguments go rootView, frameLayout, picker, view. The last is a plain View, so any view type
   * compiles there. getRoot returns the ConstraintLayout.
   */
  public ImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ViewImagePicker picker,
      @NonNull View view) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.picker = picker;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
