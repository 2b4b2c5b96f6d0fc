/*
 * Pairs a FrameLayout root with one ColorGroupView child, both given directly to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.selectable.ColorGroupView;

public final class ColorGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ColorGroupView colorGroup;

  public ColorGroupBinding(@NonNull FrameLayout rootFrame, @NonNull ColorGroupView colorGroup) {
    this.rootFrame = rootFrame;
    this.colorGroup = colorGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
