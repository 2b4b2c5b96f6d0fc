package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TitledIconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat tvEdit;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final TextView tvEditTitle;

  /**
   * The root is the third argument, not the first. tvEdit is a LinearLayoutCompat like rootView,
   * so swapping those two compiles, and getRoot would then return the inner row.
   */
  public TitledIconRowBinding(@NonNull TextView tvEditTitle, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat tvEdit) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.ivEdit = ivEdit;
    this.tvEditTitle = tvEditTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
