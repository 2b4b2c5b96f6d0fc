/*
 * Binds a FrameLayout layout that holds a rounded square photo, a square thumbnail, an icon, a
 * label and two ProgressBars. bind resolves each child by its R.id in order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id. No
 * inflate method is shown, so the caller supplies the already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareImageView;
import com.valdaza.minebex.widget.SquareRoundImageView;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ProgressImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SquareRoundImageView photo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SquareImageView thumbnail;

  @NonNull
  public final ProgressBar progressSecondary;

  @NonNull
  public final AppCompatTextView label;

  /**
   * Argument order equals field order. progress and progressSecondary are both ProgressBar, so
   * swapping them compiles without error.
   */
  public ProgressImageBinding(@NonNull FrameLayout rootView, @NonNull SquareRoundImageView photo,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView icon,
      @NonNull SquareImageView thumbnail, @NonNull ProgressBar progressSecondary,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.photo = photo;
    this.progress = progress;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.progressSecondary = progressSecondary;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it on the failing view. For example,
    // with photo and progress found but icon absent, the message ends in id/icon.
    missingId: {
      // The generic lookup casts at the assignment, so a view with this id that is not a
      // SquareRoundImageView throws a ClassCastException rather than returning null.
      id = R.id.photo;
      SquareRoundImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      SquareImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.progress_secondary;
      ProgressBar progressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (progressSecondary == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // rootView must be a FrameLayout, and this cast runs only after all six children are found.
      return new ProgressImageBinding((FrameLayout) rootView, photo, progress, icon, thumbnail,
          progressSecondary, label);
    }
    // getResourceName converts the stored int id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
