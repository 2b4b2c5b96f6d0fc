/*
 * Binds the lottie_label layout: a LinearLayoutCompat root holding a LottieAnimationView and a
 * text label. inflate creates the tree and hands its root to bind. bind needs animation_view and
 * then label_text, and otherwise throws a NullPointerException naming the first missing id.
 */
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

public final class LottieLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView labelText;

  public LottieLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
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
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root itself is cast to LinearLayoutCompat, so a layout with another root type fails
      // here with ClassCastException after both lookups succeed.
      return new LottieLabelBinding((LinearLayoutCompat) rootView, animationView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
