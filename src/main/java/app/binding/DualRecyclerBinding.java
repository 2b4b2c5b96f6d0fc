/*
 * Holds a LinearLayoutCompat root and one RecyclerView, both supplied through the constructor;
 * getRoot returns the root for attaching to a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * The stored list is the third argument, so pass the two RecyclerViews by position.
   */
  public DualRecyclerBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView emoji,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
