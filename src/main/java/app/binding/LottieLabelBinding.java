package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

/**
 * Pairs an animation view with a text label under a LinearLayoutCompat root. All three are set
 * once and never change.
 */
public final class LottieLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView lottieNoti;

  @NonNull
  public final TextView tvNoti;

  public LottieLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView lottieNoti, @NonNull TextView tvNoti) {
    this.rootView = rootView;
    this.lottieNoti = lottieNoti;
    this.tvNoti = tvNoti;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieLabelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lottie_noti;
      LottieAnimationView lottieNoti = ViewBindings.findChildViewById(rootView, id);
      if (lottieNoti == null) {
        break missingId;
      }

      id = R.id.tv_noti;
      TextView tvNoti = ViewBindings.findChildViewById(rootView, id);
      if (tvNoti == null) {
        break missingId;
      }
      return new LottieLabelBinding((LinearLayoutCompat) rootView, lottieNoti, tvNoti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
