/*
 * Holds a root LinearLayoutCompat with a FrameLayout, a RecyclerView and a seek bar, each set once
 * by the constructor from the argument in the same position. The four arguments all have different
 * types, so passing them in the wrong order fails to compile. getRoot returns the
 * LinearLayoutCompat.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SeekBarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatSeekBar seekBarBlur;

  public SeekBarListBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull RecyclerView listView,
      @NonNull AppCompatSeekBar seekBarBlur) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.listView = listView;
    this.seekBarBlur = seekBarBlur;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
