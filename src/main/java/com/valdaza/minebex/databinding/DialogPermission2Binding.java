/*
 * Holds the two action views of the permission dialog layout and builds itself from an inflated
 * view tree. inflate always inflates without attaching, adds the root to parent only when asked,
 * then passes the tree to bind. bind looks up each required child by id and casts the root to
 * LinearLayoutCompat, and stops with a NullPointerException when a child is absent.
 */
package com.valdaza.minebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.dialog_permission2: the dialog shown when a permission was denied for
 * good, with an allow and a quit action.
 */
public final class DialogPermission2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView allow;

  @NonNull
  public final AppCompatTextView quit;

  public DialogPermission2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView allow, @NonNull AppCompatTextView quit) {
    this.rootView = rootView;
    this.allow = allow;
    this.quit = quit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermission2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself rather than parent, which bind needs.
    // Parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_permission2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermission2Binding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each failed lookup leaves the labelled block with id still holding the id that was not
    // found, so the message names it; e.g. a layout with allow but no quit reports R.id.quit.
    missingId: {
      id = R.id.allow;
      AppCompatTextView allow = ViewBindings.findChildViewById(rootView, id);
      if (allow == null) {
        break missingId;
      }

      id = R.id.quit;
      AppCompatTextView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }
      return new DialogPermission2Binding((LinearLayoutCompat) rootView, allow, quit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
