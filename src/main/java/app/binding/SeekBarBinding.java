package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SeekBarCustomView;

/**
 * Exposes the SeekBarCustomView. getRoot returns the LinearLayoutCompat root, which is the view to
 * attach to a parent.
 */
public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SeekBarCustomView seekBar;

  public SeekBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull SeekBarCustomView seekBar,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
