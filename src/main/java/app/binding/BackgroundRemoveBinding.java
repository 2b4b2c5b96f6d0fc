/*
 * Holds typed references to the views of the background_remove layout: a constraint root, a
 * content frame, a background list, an icon, a text label, an add-background view and an overlay.
 * inflate() creates the tree and hands it to bind(), which checks the six children in a fixed
 * order and throws on the first one missing. Three of the views are stored under field names that
 * differ from their ids, so the id-to-field mapping lives in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.ui.cutoutimage.AddBackgroundView;
import com.valdaza.minebex.ui.cutoutimage.background.BackgroundRemoveController;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class BackgroundRemoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AddBackgroundView addBackground;

  @NonNull
  public final View overlay;

  /** The background list, the close icon and the save label, under the names the chooser reads. */
  @NonNull
  public final BackgroundRemoveController listBackground;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView save;

  /**
   * The parameters run root, content frame, style view, icon, text, add-background view, overlay,
   * which is not the field order. bind() passes its lookups in exactly this order, so reordering
   * parameters means reordering that call too; most types differ, but contentFrame and overlay are
   * only checked as FrameLayout and View.
   */
  public BackgroundRemoveBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull BackgroundRemoveController styleView,
      @NonNull AppCompatImageView iconView, @NonNull TextView textView,
      @NonNull AddBackgroundView addBackground, @NonNull View overlay) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.addBackground = addBackground;
    this.overlay = overlay;
    this.listBackground = styleView;
    this.close = iconView;
    this.save = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BackgroundRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view gets the parent's layout parameters without being
    // added; it is added below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.background_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundRemoveBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is updated before each lookup, so the break leaves it at the first absent view. For
    // example, with content_frame and style_view present but icon_view absent, the message names
    // icon_view and text_view is never searched.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.style_view;
      BackgroundRemoveController styleView = ViewBindings.findChildViewById(rootView, id);
      if (styleView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.add_background;
      AddBackgroundView addBackground = ViewBindings.findChildViewById(rootView, id);
      if (addBackground == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // The root view is cast to ConstraintLayout; a layout whose root has another type fails here
      // with ClassCastException after all lookups pass.
      return new BackgroundRemoveBinding((ConstraintLayout) rootView, contentFrame, styleView,
          iconView, textView, addBackground, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
