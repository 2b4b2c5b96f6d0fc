/*
 * Holds a root LinearLayoutCompat and two RecyclerViews, stored once by the constructor, with
 * getRoot returning the root. firstList and secondList share a type, so only argument order keeps
 * them apart.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class TwoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  public TwoListBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList) {
    this.rootLayout = rootLayout;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
