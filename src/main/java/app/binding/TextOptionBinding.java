/*
 * Keeps one text option's views together: the FrameLayout root that getRoot returns, the ivNone
 * image and the tvText text view. The constructor only stores what it receives, and nothing here
 * finds or checks the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one text option: its text and the none icon.
 */
public final class TextOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivNone;

  @NonNull
  public final TextView tvText;

  public TextOptionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivNone,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivNone = ivNone;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
