package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a menu grid of icons and a list under a ConstraintLayout root. Only six of the thirteen
 * icon views are kept as fields.
 */
public final class IconGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewMenuDrawer;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final AppCompatImageView imgSaved;

  @NonNull
  public final AppCompatImageView imgExploration;

  @NonNull
  public final AppCompatImageView imgExit;

  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgProfile;

  @NonNull
  public final AppCompatImageView imgAction;

  @NonNull
  public final RecyclerView rvReceiptCustomer;

  // Some views of the layout are passed in but not kept.
  public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull View viewMenuDrawer,
      @NonNull ConstraintLayout containerMain, @NonNull AppCompatImageView imgPlus,
      @NonNull AppCompatImageView imgShare, @NonNull AppCompatImageView imgSaved,
      @NonNull AppCompatImageView imgExploration, @NonNull AppCompatImageView imgExit,
      @NonNull AppCompatImageView imgCamera, @NonNull AppCompatImageView imgShop,
      @NonNull AppCompatImageView imgNotify, @NonNull AppCompatImageView imgSettings,
      @NonNull AppCompatImageView imgMessage, @NonNull AppCompatImageView imgFavorite,
      @NonNull AppCompatImageView imgProfile, @NonNull AppCompatImageView imgAction,
      @NonNull LinearLayoutCompat containerNick, @NonNull RecyclerView rvReceiptCustomer) {
    // Ten of eighteen arguments are stored. imgPlus, imgShare, imgShop, imgNotify, imgSettings,
    // imgMessage, imgFavorite and containerNick are dropped. All icons share AppCompatImageView,
    // so a shifted argument stores the wrong icon without error.
    this.rootView = rootView;
    this.viewMenuDrawer = viewMenuDrawer;
    this.containerMain = containerMain;
    this.imgSaved = imgSaved;
    this.imgExploration = imgExploration;
    this.imgExit = imgExit;
    this.imgCamera = imgCamera;
    this.imgProfile = imgProfile;
    this.imgAction = imgAction;
    this.rvReceiptCustomer = rvReceiptCustomer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
