package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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

  @NonNull
  public static IconGridBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.view_menu_drawer;
      View viewMenuDrawer = ViewBindings.findChildViewById(rootView, id);
      if (viewMenuDrawer == null) {
        break missingId;
      }

      id = R.id.img_plus;
      AppCompatImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlus == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_saved;
      AppCompatImageView imgSaved = ViewBindings.findChildViewById(rootView, id);
      if (imgSaved == null) {
        break missingId;
      }

      id = R.id.img_exploration;
      AppCompatImageView imgExploration = ViewBindings.findChildViewById(rootView, id);
      if (imgExploration == null) {
        break missingId;
      }

      id = R.id.img_exit;
      AppCompatImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_camera;
      AppCompatImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.img_shop;
      AppCompatImageView imgShop = ViewBindings.findChildViewById(rootView, id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.img_notify;
      AppCompatImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }

      id = R.id.img_settings;
      AppCompatImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.img_message;
      AppCompatImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      AppCompatImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_profile;
      AppCompatImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.img_action;
      AppCompatImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.container_nick;
      LinearLayoutCompat containerNick = ViewBindings.findChildViewById(rootView, id);
      if (containerNick == null) {
        break missingId;
      }

      id = R.id.rv_receipt_customer;
      RecyclerView rvReceiptCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rvReceiptCustomer == null) {
        break missingId;
      }
      return new IconGridBinding((ConstraintLayout) rootView, viewMenuDrawer,
          (ConstraintLayout) rootView, imgPlus, imgShare, imgSaved, imgExploration, imgExit,
          imgCamera, imgShop, imgNotify, imgSettings, imgMessage, imgFavorite, imgProfile,
          imgAction, containerNick, rvReceiptCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
