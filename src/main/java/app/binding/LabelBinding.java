package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Groups a TextView title and a divider view under a LinearLayoutCompat root. getRoot returns that
 * root for attaching to a parent.
 */
public final class LabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public LabelBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
