/*
 * Pairs a FrameLayout root with a RecyclerView. Both arrive through the constructor, and getRoot
 * returns the FrameLayout, not the list.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListView;

  public RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvListView) {
    this.rootView = rootView;
    this.rvListView = rvListView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
