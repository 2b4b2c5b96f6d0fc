/*
 * Holds a root FrameLayout and a RecyclerView in final fields set once by the public constructor,
 * the only way to build one; getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView listView;

  public FrameListBinding(@NonNull FrameLayout rootFrame, @NonNull RecyclerView listView) {
    this.rootFrame = rootFrame;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
