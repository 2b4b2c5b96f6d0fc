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
  public final AppCompatImageView imgNextFrag;

  @NonNull
  public final AppCompatImageView imgPreviousFrag;

  @NonNull
  public final RecyclerView listTemplate;

  @NonNull
  public final ViewPager2 pager;

  /**
   * imgNextFrag comes before imgPreviousFrag. Both are AppCompatImageViews, so a swap compiles and
   * reverses the two buttons.
   */
  public IconPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgNextFrag, @NonNull AppCompatImageView imgPreviousFrag,
      @NonNull RecyclerView listTemplate, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.imgNextFrag = imgNextFrag;
    this.imgPreviousFrag = imgPreviousFrag;
    this.listTemplate = listTemplate;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
