/*
 * Binds a ConstraintLayout root with a divider, a FrameLayout container and nine image icons, for
 * a tree the caller already has. bind is the only entry point. It looks up eleven children in a
 * fixed order and either builds the binding or throws with the resource name of the first one
 * absent. The constructor's parameters follow the lookup order rather than the field order, and
 * two of them are stored under different names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class SevenIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView thirdIcon;

  /**
   * Filled from the extraIcon constructor argument, which bind finds under the extra_icon id.
   */
  @NonNull
  public final AppCompatImageView eighthIcon;

  /**
   * Filled from the otherIcon constructor argument, which bind finds under the other_icon id.
   */
  @NonNull
  public final AppCompatImageView ninthIcon;

  /**
   * Parameters are positional and nine of them share one type, so the order must match bind's call
   * exactly: divider, container, extraIcon, first, fifth, fourth, second, seventh, otherIcon,
   * sixth, third. Swapping two AppCompatImageView arguments still compiles but stores the icons in
   * the wrong fields.
   */
  public SevenIconBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                          @NonNull FrameLayout container, @NonNull AppCompatImageView extraIcon,
                          @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView fifthIcon,
                          @NonNull AppCompatImageView fourthIcon,
                          @NonNull AppCompatImageView secondIcon,
                          @NonNull AppCompatImageView seventhIcon,
                          @NonNull AppCompatImageView otherIcon,
                          @NonNull AppCompatImageView sixthIcon,
                          @NonNull AppCompatImageView thirdIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.fifthIcon = fifthIcon;
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.seventhIcon = seventhIcon;
    this.sixthIcon = sixthIcon;
    this.container = container;
    this.thirdIcon = thirdIcon;
    this.eighthIcon = extraIcon;
    this.ninthIcon = otherIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SevenIconBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id behind. For example,
    // if every view through fourth_icon is found but second_icon is absent, the exception names
    // second_icon and the remaining four lookups never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.extra_icon;
      AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.seventh_icon;
      AppCompatImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = R.id.other_icon;
      AppCompatImageView otherIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherIcon == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; this cast runs only after all eleven children are
      // found, so a wrong root type surfaces as ClassCastException rather than a missing-view
      // error.
      return new SevenIconBinding((ConstraintLayout) rootView, divider, container, extraIcon,
          firstIcon, fifthIcon, fourthIcon, secondIcon, seventhIcon, otherIcon, sixthIcon,
          thirdIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
