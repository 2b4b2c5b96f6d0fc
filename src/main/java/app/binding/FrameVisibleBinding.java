/*
 * Wraps a view that is itself a FrameVisible, with no child lookups; the root is the only
 * reference kept.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.FrameVisible;

public final class FrameVisibleBinding implements ViewBinding {
  @NonNull
  public final FrameVisible frameVisible;

  public FrameVisibleBinding(@NonNull FrameVisible frameVisible) {
    this.frameVisible = frameVisible;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return frameVisible;
  }

  @NonNull
  public static FrameVisibleBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException carrying the message
    // "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null view of another type throws ClassCastException here.
    return new FrameVisibleBinding((FrameVisible) rootView);
  }
}
