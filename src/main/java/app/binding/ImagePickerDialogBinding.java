package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.imagepicker.RecyclerViewImagePicker;

/**
 * Binds the picker dialog: two RecyclerViewImagePicker lists, close and done icons, a title and
 * two dividers. All fields are final and assigned only in the constructor.
 */
public final class ImagePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView doneImage;

  @NonNull
  public final RecyclerViewImagePicker topPicker;

  @NonNull
  public final RecyclerViewImagePicker bottomPicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * closeImage and doneImage share a type, as do topPicker and bottomPicker, so only argument
   * position tells each pair apart.
   */
  public ImagePickerDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView image, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView doneImage, @NonNull RecyclerViewImagePicker topPicker,
      @NonNull RecyclerViewImagePicker bottomPicker, @NonNull TextView titleText,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.doneImage = doneImage;
    this.topPicker = topPicker;
    this.bottomPicker = bottomPicker;
    this.titleText = titleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * getRoot returns rootLayout, so attaching this ConstraintLayout shows the whole dialog content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
