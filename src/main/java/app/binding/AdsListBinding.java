/*
 * Holds typed references to the views of the ads_list layout: a row root, an ad frame, an image, a
 * button, a progress bar and a RecyclerView. inflate() builds the view tree and passes it to
 * bind(), which finds each required child by id and throws if one is absent. Each of the five
 * child views is stored under two final field names, so both names reach the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.simple.libads.FrameAds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class AdsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final FrameAds adsView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /** The language screen's names: the list, the banner, Back, Done and the ad-loading progress. */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameAds frameAds;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatButton ivDone;

  @NonNull
  public final ProgressBar progressLoadAds;

  /**
   * Each child argument is assigned twice: recyclerView and list, adsView and frameAds, and so on
   * hold the same instance. Callers may use either name, but a view passed in the wrong position
   * ends up under both of its names.
   */
  public AdsListBinding(@NonNull LinearLayoutCompat rootRow, @NonNull FrameAds adsView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatButton rateButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootRow = rootRow;
    this.adsView = adsView;
    this.imageView = iconView;
    this.button = rateButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.list = recyclerView;
    this.frameAds = adsView;
    this.ivBack = iconView;
    this.ivDone = rateButton;
    this.progressLoadAds = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }

  @NonNull
  public static AdsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; attaching happens next, only on request. With attachToParent true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ads_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsListBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first view not
    // found. For example, if ads_view exists but icon_view does not, the exception names icon_view
    // and the later views are not searched. ViewBindings.findChildViewById looks among the root's
    // children and their descendants, not at the root itself.
    missingId: {
      id = R.id.ads_view;
      FrameAds adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rate_button;
      AppCompatButton rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException even
      // though every child was found.
      return new AdsListBinding((LinearLayoutCompat) rootView, adsView, iconView, rateButton,
          progressBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
