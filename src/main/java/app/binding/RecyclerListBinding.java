package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootRow, the first argument, is the root from getRoot. recyclerView is the last argument,
   * after the two image views.
   */
  public RecyclerListBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull AppCompatImageView extraImageA, @NonNull AppCompatImageView extraImageB,
      @NonNull RecyclerView recyclerView) {
    this.rootRow = rootRow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }
}
