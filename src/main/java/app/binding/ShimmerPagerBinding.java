/*
 * Holds a ConstraintLayout root with a ShimmerLayout, a FrameLayout, a RecyclerView and a
 * ViewPager2. There is no inflate or bind, so the caller must supply every view already found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are positional: the root, then two image views, then the shimmer layout, frame, list
   * and pager, in that order.
   */
  public ShimmerPagerBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView firstImage,
                             @NonNull AppCompatImageView secondImage,
                             @NonNull ShimmerLayout shimmerLayout, @NonNull FrameLayout frameLayout,
                             @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
