/*
 * Holds a back button, a RecyclerView and a ViewPager2 under a ConstraintLayout root, and exposes
 * the list and the pager under two field names each. The constructor is the only way to build it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * containerMain is a RecyclerView here, not a layout container.
   */
  @NonNull
  public final RecyclerView containerMain;

  @NonNull
  public final ViewPager2 imgPhotoAll;

  /** The sticker panel's names: its back button, the category list (containerMain) and the pager (imgPhotoAll). */
  @NonNull
  public final AppCompatImageView backImageView;

  /**
   * Assigned from the same parameter as containerMain, so both fields name one RecyclerView.
   * Likewise, pager and imgPhotoAll are one ViewPager2.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The image view is the second argument and is stored only as backImageView.
   */
  public ViewPagerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView containerMain,
      @NonNull ViewPager2 imgPhotoAll) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.imgPhotoAll = imgPhotoAll;
    this.backImageView = imageView;
    this.listView = containerMain;
    this.pager = imgPhotoAll;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
