package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for two RecyclerViews under one LinearLayoutCompat root. getRoot returns that root,
 * which is the view to attach or set as content.
 */
public final class DualListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondList;

  public DualListBinding(@NonNull LinearLayoutCompat rootView,
                         @NonNull AppCompatImageView icon,
                         @NonNull RecyclerView listView, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.listView = listView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
