/*
 * Inflates a FrameLayout layout and binds its icons, a SquareImageView, a LinearLayoutCompat, a
 * RecyclerView, three TextViews and a nested toolbar. The single inflate call both inflates the
 * tree and resolves every child. The toolbar view is wrapped with LinearTextBinding.bind, so its
 * own children are resolved there. Any absent required view aborts inflation with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.widget.SquareImageView;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final SquareImageView photo;

  @NonNull
  public final AppCompatImageView ivWatch;

  @NonNull
  public final LinearLayoutCompat lnDownload;

  /**
   * Holds the LinearTextBinding built from the toolbar view rather than the view itself, so the
   * toolbar's children are reached through its fields.
   */
  @NonNull
  public final LinearTextBinding toolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView infoText;

  /**
   * Parameters map by position: icon becomes ivBack, button becomes ivWatch and options becomes
   * lnDownload, while the rest keep their names.
   */
  public PhotoGridBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull SquareImageView photo, @NonNull AppCompatImageView button,
      @NonNull LinearLayoutCompat options, @NonNull LinearTextBinding toolbar,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.ivBack = icon;
    this.photo = photo;
    this.ivWatch = button;
    this.lnDownload = options;
    this.toolbar = toolbar;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater creates no LayoutParams for the root, and whoever adds
    // getRoot to a container must supply them.
    View rootView = inflater.inflate(2131558430, null, false);
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Checked first, so it is reported ahead of any other missing view.
      LinearLayoutCompat bottomBar = ViewBindings.findChildViewById(rootView, 2131361841);
      if (bottomBar == null) {
        id = 2131361841;
        break missingId;
      }

      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362203);
      if (icon == null) {
        id = 2131362203;
        break missingId;
      }

      SquareImageView photo = ViewBindings.findChildViewById(rootView, 2131362204);
      if (photo == null) {
        id = 2131362204;
        break missingId;
      }

      AppCompatImageView button = ViewBindings.findChildViewById(rootView, 2131362344);
      if (button == null) {
        id = 2131362344;
        break missingId;
      }

      LinearLayoutCompat options = ViewBindings.findChildViewById(rootView, 2131362405);
      if (options == null) {
        id = 2131362405;
        break missingId;
      }

      // Fetched as a plain View because only LinearTextBinding.bind needs its concrete children.
      View toolbar = ViewBindings.findChildViewById(rootView, 2131362431);
      if (toolbar == null) {
        id = 2131362431;
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from binding the toolbar surfaces
      // before list and the text views are checked.
      LinearTextBinding binding_toolbar = LinearTextBinding.bind(toolbar);

      RecyclerView list = ViewBindings.findChildViewById(rootView, 2131362634);
      if (list == null) {
        id = 2131362634;
        break missingId;
      }

      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, 2131362693);
      if (nestedScrollView == null) {
        id = 2131362693;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362906);
      if (titleText == null) {
        id = 2131362906;
        break missingId;
      }

      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362908);
      if (subtitleText == null) {
        id = 2131362908;
        break missingId;
      }

      TextView infoText = ViewBindings.findChildViewById(rootView, 2131362942);
      if (infoText == null) {
        id = 2131362942;
        break missingId;
      }

      // The root cast requires a FrameLayout, and the constructor receives binding_toolbar, not
      // the raw toolbar view.
      return new PhotoGridBinding((FrameLayout) rootView, icon, photo, button, options,
          binding_toolbar, list, titleText, subtitleText, infoText);
    }
    // id holds the value set in the branch that broke out, and getResourceName maps it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
