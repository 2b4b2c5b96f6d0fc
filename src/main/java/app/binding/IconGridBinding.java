/*
 * Inflates or wraps the icon_grid layout and exposes its color RecyclerView, two
 * LinearLayoutCompat containers and twelve image icons as final fields. inflate builds the view
 * tree and hands the root to bind. bind finds each of the fifteen required children by id in a
 * fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

/**
 * Views of the icon_grid layout that its screen reads; getRoot returns the root.
 */
public final class IconGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rcvColor;

  @NonNull
  public final LinearLayoutCompat containerBrushSize;

  @NonNull
  public final LinearLayoutCompat buttonsHolder;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatImageView sizeSmallIcon;

  @NonNull
  public final AppCompatImageView sizeMediumIcon;

  @NonNull
  public final AppCompatImageView sizeLargeIcon;

  @NonNull
  public final AppCompatImageView extraIconA;

  @NonNull
  public final AppCompatImageView extraIconB;

  @NonNull
  public final AppCompatImageView extraIconC;

  @NonNull
  public final AppCompatImageView extraIconD;

  /**
   * Parameters follow field order. All twelve icons share AppCompatImageView and both containers
   * share LinearLayoutCompat, so a swap among them compiles and binds the wrong view.
   */
  public IconGridBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView rcvColor, @NonNull LinearLayoutCompat containerBrushSize, @NonNull LinearLayoutCompat buttonsHolder, @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon, @NonNull AppCompatImageView fifthIcon, @NonNull AppCompatImageView sixthIcon, @NonNull AppCompatImageView sizeSmallIcon, @NonNull AppCompatImageView sizeMediumIcon, @NonNull AppCompatImageView sizeLargeIcon, @NonNull AppCompatImageView extraIconA, @NonNull AppCompatImageView extraIconB, @NonNull AppCompatImageView extraIconC, @NonNull AppCompatImageView extraIconD) {
    this.root = root;
    this.rcvColor = rcvColor;
    this.containerBrushSize = containerBrushSize;
    this.buttonsHolder = buttonsHolder;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.sizeSmallIcon = sizeSmallIcon;
    this.sizeMediumIcon = sizeMediumIcon;
    this.sizeLargeIcon = sizeLargeIcon;
    this.extraIconA = extraIconA;
    this.extraIconB = extraIconB;
    this.extraIconC = extraIconC;
    this.extraIconD = extraIconD;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params. The view is then
   * attached by hand when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static IconGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.icon_grid, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it is already in parent if bind then throws.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Walks the required ids in a fixed order, and id always holds the one just looked up. When a
   * lookup returns null, the break leaves the block with id naming that view. Example: if
   * rcv_color and first_icon are both absent, only rcv_color is reported, because the walk stops
   * at the first miss.
   */
  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break,
    // instead of nesting fifteen checks.
    missingId: {
      id = R.id.rcv_color;
      RecyclerView rcvColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvColor == null) {
        break missingId;
      }

      id = R.id.container_brush_size;
      LinearLayoutCompat containerBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (containerBrushSize == null) {
        break missingId;
      }

      id = R.id.buttons_holder;
      LinearLayoutCompat buttonsHolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonsHolder == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.size_small_icon;
      AppCompatImageView sizeSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeSmallIcon == null) {
        break missingId;
      }

      id = R.id.size_medium_icon;
      AppCompatImageView sizeMediumIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeMediumIcon == null) {
        break missingId;
      }

      id = R.id.size_large_icon;
      AppCompatImageView sizeLargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeLargeIcon == null) {
        break missingId;
      }

      id = R.id.extra_icon_a;
      AppCompatImageView extraIconA = ViewBindings.findChildViewById(rootView, id);
      if (extraIconA == null) {
        break missingId;
      }

      id = R.id.extra_icon_b;
      AppCompatImageView extraIconB = ViewBindings.findChildViewById(rootView, id);
      if (extraIconB == null) {
        break missingId;
      }

      id = R.id.extra_icon_c;
      AppCompatImageView extraIconC = ViewBindings.findChildViewById(rootView, id);
      if (extraIconC == null) {
        break missingId;
      }

      id = R.id.extra_icon_d;
      AppCompatImageView extraIconD = ViewBindings.findChildViewById(rootView, id);
      if (extraIconD == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here, even when every child was found.
      return new IconGridBinding((ConstraintLayout) rootView, rcvColor, containerBrushSize, buttonsHolder, firstIcon, secondIcon, thirdIcon, fifthIcon, sixthIcon, sizeSmallIcon, sizeMediumIcon, sizeLargeIcon, extraIconA, extraIconB, extraIconC, extraIconD);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
