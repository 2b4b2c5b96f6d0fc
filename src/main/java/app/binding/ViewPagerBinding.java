package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The two AppCompatImageView arguments come before recyclerView and viewPager. Arguments are
   * positional, so keep this order when constructing.
   */
  public ViewPagerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView extraImageA, @NonNull AppCompatImageView extraImageB,
      @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
