/*
 * Holds a screen's views in one object: a ConstraintLayout root, two image buttons, a RecyclerView
 * list and a ViewPager2. The constructor is the only way to build it, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class IconPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShortFrame;

  /**
   * The list and the pager have different types, so unlike the two image buttons they cannot be
   * swapped at the constructor.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * ivBack comes before ivShortFrame. Both are AppCompatImageViews, so a swap compiles and
   * reverses the two buttons.
   */
  public IconPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivShortFrame,
      @NonNull RecyclerView listView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShortFrame = ivShortFrame;
    this.listView = listView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
