package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with three icons, a title, a divider and a frame container. The three icons
 * share one type, so passing leftIcon, rightIcon and closeIcon in the wrong order still compiles
 * and silently mislabels them.
 */
public final class MultiIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView title;

  public MultiIconBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout container,
                          @NonNull View divider, @NonNull AppCompatImageView leftIcon,
                          @NonNull AppCompatImageView rightIcon,
                          @NonNull AppCompatImageView closeIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
