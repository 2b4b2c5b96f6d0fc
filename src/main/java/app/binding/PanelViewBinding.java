/*
 * Ties the editor panel view to typed fields. bind finds the sub controller frame, the full
 * controller frame, the done button and the tab layout by id, in that order, and the constructor
 * only stores them with the ConstraintLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valdaza.minebex.R;

/**
 * Binding for R.layout.layout_ratio_container: the editor panel with its tabs, the full and the
 * sub controller frames and the done button.
 */
public final class PanelViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameSubController;

  @NonNull
  public final FrameLayout fullController;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final TabLayout tabLayout;

  public PanelViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameSubController, @NonNull FrameLayout fullController,
      @NonNull AppCompatImageView ivDone, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.frameSubController = frameSubController;
    this.fullController = fullController;
    this.ivDone = ivDone;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelViewBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // The first absent view ends the search: with full_controller absent, iv_done and tab_layout
    // are not looked up and id stays R.id.full_controller.
    missingId: {
      id = R.id.frame_sub_controller;
      FrameLayout frameSubController = ViewBindings.findChildViewById(rootView, id);
      if (frameSubController == null) {
        break missingId;
      }

      id = R.id.full_controller;
      FrameLayout fullController = ViewBindings.findChildViewById(rootView, id);
      if (fullController == null) {
        break missingId;
      }

      id = R.id.iv_done;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findChildViewById casts to the expected type, so a view with this id of another class
      // throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Reached only when all four views were found; the root must be a ConstraintLayout, or this
      // cast throws.
      return new PanelViewBinding((ConstraintLayout) rootView, frameSubController, fullController,
          ivDone, tabLayout);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
