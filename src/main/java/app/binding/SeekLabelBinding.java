package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding exposing the root, seek bar and label of a seek-bar row. The caller supplies every view
 * already found.
 */
public final class SeekLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatSeekBar seekBar;

  public SeekLabelBinding(@NonNull LinearLayoutCompat rootView,
                          @NonNull AppCompatSeekBar seekBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
