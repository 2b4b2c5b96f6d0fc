package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * panel is a nested binding, not a View. Reach the included layout's views through it, and use
   * its own getRoot for that layout's root.
   */
  @NonNull
  public final IncludedHeaderBinding panel;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull FrameLayout rootFrame, @NonNull IncludedHeaderBinding panel,
      @NonNull RecyclerView recyclerView) {
    this.rootFrame = rootFrame;
    this.panel = panel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
