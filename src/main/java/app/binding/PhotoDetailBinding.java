package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.ImageViewDetailPhoto;

/**
 * Exposes the views of one layout. All fields are final, non-null by contract and set only in the
 * constructor.
 */
public final class PhotoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ImageViewDetailPhoto detailPhoto;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Fourteen positional arguments with repeated types: two ConstraintLayouts, two FrameLayouts,
   * and pairs of image views, lists and texts. A swapped pair such as firstList and secondList
   * still compiles but binds the wrong view.
   */
  public PhotoDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView badgeImage,
      @NonNull ImageViewDetailPhoto detailPhoto, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull AppCompatTextView headerText,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull AppCompatTextView footerText, @NonNull View divider,
      @NonNull FrameLayout bottomFrame) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.panelLayout = panelLayout;
    this.imageView = imageView;
    this.badgeImage = badgeImage;
    this.detailPhoto = detailPhoto;
    this.firstList = firstList;
    this.secondList = secondList;
    this.headerText = headerText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.footerText = footerText;
    this.divider = divider;
    this.bottomFrame = bottomFrame;
  }

  /**
   * getRoot returns rootLayout, not panelLayout, though both are ConstraintLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
