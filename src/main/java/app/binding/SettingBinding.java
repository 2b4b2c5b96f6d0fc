/*
 * Bundles the settings screen's views as final public fields so code reaches each one by name. The
 * constructor only stores the nineteen views it is handed. It does no lookup and no check, so the
 * caller must pass children that belong to rootView. getRoot hands back that LinearLayoutCompat,
 * typed as such, which is the view to attach or set as content.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings screen.
 */
public final class SettingBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat lnAlbum;

  @NonNull
  public final LinearLayoutCompat lnFeedBack;

  @NonNull
  public final LinearLayoutCompat lnLanguage;

  @NonNull
  public final LinearLayoutCompat lnRateUs;

  @NonNull
  public final LinearLayoutCompat lnProReady;

  @NonNull
  public final LinearLayoutCompat lnPurchase;

  @NonNull
  public final LinearLayoutCompat lnQA;

  /**
   * Typed as a LinearLayoutCompat like the ln rows, not as an image view, despite its prefix.
   */
  @NonNull
  public final LinearLayoutCompat ivRate;

  @NonNull
  public final LinearLayoutCompat lnRestorePurchase;

  @NonNull
  public final LinearLayoutCompat lnShare;

  /**
   * An AppCompatTextView, unlike the other text fields, which are plain TextViews.
   */
  @NonNull
  public final AppCompatTextView tvFreeTrial;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPremiumStatus;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvVersion;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View spaceView;

  public SettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayoutCompat lnAlbum, @NonNull LinearLayoutCompat lnFeedBack,
      @NonNull LinearLayoutCompat lnLanguage, @NonNull LinearLayoutCompat lnRateUs,
      @NonNull LinearLayoutCompat lnProReady, @NonNull LinearLayoutCompat lnPurchase,
      @NonNull LinearLayoutCompat lnQA, @NonNull LinearLayoutCompat ivRate,
      @NonNull LinearLayoutCompat lnRestorePurchase, @NonNull LinearLayoutCompat lnShare,
      @NonNull AppCompatTextView tvFreeTrial, @NonNull TextView tvLanguage,
      @NonNull TextView tvTitle, @NonNull TextView tvPremiumStatus, @NonNull TextView tvQuality,
      @NonNull TextView tvVersion, @NonNull View spaceView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lnAlbum = lnAlbum;
    this.lnFeedBack = lnFeedBack;
    this.lnLanguage = lnLanguage;
    this.lnRateUs = lnRateUs;
    this.lnProReady = lnProReady;
    this.lnPurchase = lnPurchase;
    this.lnQA = lnQA;
    this.ivRate = ivRate;
    this.lnRestorePurchase = lnRestorePurchase;
    this.lnShare = lnShare;
    this.tvFreeTrial = tvFreeTrial;
    this.tvLanguage = tvLanguage;
    this.tvTitle = tvTitle;
    this.tvPremiumStatus = tvPremiumStatus;
    this.tvQuality = tvQuality;
    this.tvVersion = tvVersion;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
