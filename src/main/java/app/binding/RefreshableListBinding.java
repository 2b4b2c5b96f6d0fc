package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a list inside a swipe-to-refresh layout, plus an empty-state image, under a FrameLayout
 * root.
 */
public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  /**
   * This is a nested binding, not a view. Its views are reached through its own fields, and its
   * getRoot gives the included layout.
   */
  @NonNull
  public final IncludedHeaderBinding layoutNoInternet;

  @NonNull
  public final RecyclerView rcDrawer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public RefreshableListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull IncludedHeaderBinding layoutNoInternet,
      @NonNull RecyclerView rcDrawer, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutNoInternet = layoutNoInternet;
    this.rcDrawer = rcDrawer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
