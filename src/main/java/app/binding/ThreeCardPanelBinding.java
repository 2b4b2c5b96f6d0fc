/*
 * Binds the three_card_panel layout: a constraint root with adjust, filter and glitter groups,
 * each a child view, a row and a parent text, plus a frame and an icon. inflate() creates the tree
 * and passes it to bind(), which checks eleven children in order and throws on the first one
 * absent. The constructor stores content_frame as frameSubFilter and extra_icon as doneButton.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ThreeCardPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View adjustChild;

  @NonNull
  public final View filterChild;

  @NonNull
  public final View glitterChild;

  @NonNull
  public final FrameLayout frameSubFilter;

  @NonNull
  public final AppCompatImageView doneButton;

  @NonNull
  public final LinearLayoutCompat lnAdjust;

  @NonNull
  public final LinearLayoutCompat lnFilter;

  @NonNull
  public final LinearLayoutCompat lnGlitter;

  @NonNull
  public final TextView adjustParent;

  @NonNull
  public final TextView filterParent;

  @NonNull
  public final TextView glitterParent;

  /**
   * The three child views are plain View, the three rows LinearLayoutCompat and the three parent
   * labels TextView, so swapping two in a group compiles and binds, for example, the filter row as
   * lnAdjust. bind() passes arguments in this order, so any change must be made in both places.
   */
  public ThreeCardPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View adjustChild,
      @NonNull View filterChild, @NonNull View glitterChild,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView extraIcon,
      @NonNull LinearLayoutCompat lnAdjust, @NonNull LinearLayoutCompat lnFilter,
      @NonNull LinearLayoutCompat lnGlitter, @NonNull TextView adjustParent,
      @NonNull TextView filterParent, @NonNull TextView glitterParent) {
    this.rootLayout = rootLayout;
    this.adjustChild = adjustChild;
    this.filterChild = filterChild;
    this.glitterChild = glitterChild;
    this.frameSubFilter = contentFrame;
    this.doneButton = extraIcon;
    this.lnAdjust = lnAdjust;
    this.lnFilter = lnFilter;
    this.lnGlitter = lnGlitter;
    this.adjustParent = adjustParent;
    this.filterParent = filterParent;
    this.glitterParent = glitterParent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThreeCardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent supplies layout parameters; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.three_card_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeCardPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is recorded before each lookup, so the break leaves it at the first absent view. For
    // example, with adjust_child and filter_child present but glitter_child absent, the message
    // names glitter_child and content_frame onward are not searched.
    missingId: {
      id = R.id.adjust_child;
      View adjustChild = ViewBindings.findChildViewById(rootView, id);
      if (adjustChild == null) {
        break missingId;
      }

      id = R.id.filter_child;
      View filterChild = ViewBindings.findChildViewById(rootView, id);
      if (filterChild == null) {
        break missingId;
      }

      id = R.id.glitter_child;
      View glitterChild = ViewBindings.findChildViewById(rootView, id);
      if (glitterChild == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.extra_icon;
      AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.ln_adjust;
      LinearLayoutCompat lnAdjust = ViewBindings.findChildViewById(rootView, id);
      if (lnAdjust == null) {
        break missingId;
      }

      id = R.id.ln_filter;
      LinearLayoutCompat lnFilter = ViewBindings.findChildViewById(rootView, id);
      if (lnFilter == null) {
        break missingId;
      }

      id = R.id.ln_glitter;
      LinearLayoutCompat lnGlitter = ViewBindings.findChildViewById(rootView, id);
      if (lnGlitter == null) {
        break missingId;
      }

      id = R.id.adjust_parent;
      TextView adjustParent = ViewBindings.findChildViewById(rootView, id);
      if (adjustParent == null) {
        break missingId;
      }

      id = R.id.filter_parent;
      TextView filterParent = ViewBindings.findChildViewById(rootView, id);
      if (filterParent == null) {
        break missingId;
      }

      id = R.id.glitter_parent;
      TextView glitterParent = ViewBindings.findChildViewById(rootView, id);
      if (glitterParent == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ThreeCardPanelBinding((ConstraintLayout) rootView, adjustChild, filterChild,
          glitterChild, contentFrame, extraIcon, lnAdjust, lnFilter, lnGlitter, adjustParent,
          filterParent, glitterParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
