/*
 * Wraps the text style layout. inflate creates it without attaching, adds it to parent on request
 * and hands it to bind. bind looks up the five buttons and subController under the root by id. It
 * either returns a binding holding all six or throws, so a returned binding never holds a null
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.text_style_view: the five text style buttons and the frame that shows
 * the panel of the selected one.
 */
public final class TextStyleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView alignButton;

  @NonNull
  public final AppCompatTextView backgroundButton;

  @NonNull
  public final AppCompatTextView borderButton;

  @NonNull
  public final AppCompatTextView colorButton;

  @NonNull
  public final AppCompatTextView shadowButton;

  @NonNull
  public final ConstraintLayout subController;

  public TextStyleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView alignButton, @NonNull AppCompatTextView backgroundButton,
      @NonNull AppCompatTextView borderButton, @NonNull AppCompatTextView colorButton,
      @NonNull AppCompatTextView shadowButton, @NonNull ConstraintLayout subController) {
    this.rootView = rootView;
    this.alignButton = alignButton;
    this.backgroundButton = backgroundButton;
    this.borderButton = borderButton;
    this.colorButton = colorButton;
    this.shadowButton = shadowButton;
    this.subController = subController;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_style_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleViewBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, with id still
    // set to the id that failed. Only the return inside skips that path.
    missingId: {
      // Lookups run in field order, so if align_button and border_button are both missing,
      // align_button is reported.
      id = R.id.align_button;
      AppCompatTextView alignButton = ViewBindings.findChildViewById(rootView, id);
      if (alignButton == null) {
        break missingId;
      }

      id = R.id.background_button;
      AppCompatTextView backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.border_button;
      AppCompatTextView borderButton = ViewBindings.findChildViewById(rootView, id);
      if (borderButton == null) {
        break missingId;
      }

      id = R.id.color_button;
      AppCompatTextView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.shadow_button;
      AppCompatTextView shadowButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowButton == null) {
        break missingId;
      }

      id = R.id.sub_controller;
      // findChildViewById searches the root's children, not the root itself.
      ConstraintLayout subController = ViewBindings.findChildViewById(rootView, id);
      if (subController == null) {
        break missingId;
      }
      // The root is cast only after all six lookups succeed. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here rather than the missing-view error.
      return new TextStyleViewBinding((ConstraintLayout) rootView, alignButton, backgroundButton,
          borderButton, colorButton, shadowButton, subController);
    }
    // getResourceName gives the full name, for example com.valdaza.minebex:id/color_button, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
