/*
 * Inflates and binds a LinearLayoutCompat row that holds a SeekBarCustomView and a TextView.
 * inflate creates the row from R.layout.seek_bar, optionally attaches it and then calls bind. bind
 * resolves both children or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SeekBarCustomView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class SeekBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final SeekBarCustomView seekBar;

  /**
   * Found under the id value; the constructor's value argument lands in this field.
   */
  @NonNull
  public final TextView tvReset;

  public SeekBarBinding(@NonNull LinearLayoutCompat rootView, @NonNull SeekBarCustomView seekBar,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvReset = value;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row itself, so bind receives the
    // LinearLayoutCompat and not parent.
    View root = inflater.inflate(R.layout.seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      // seek_bar is checked before value, so if both are absent the message names seek_bar.
      id = R.id.seek_bar;
      SeekBarCustomView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // rootView must be a LinearLayoutCompat for this cast to succeed.
      return new SeekBarBinding((LinearLayoutCompat) rootView, seekBar, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
