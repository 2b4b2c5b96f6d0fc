package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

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
}
