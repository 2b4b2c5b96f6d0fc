/*
 * Inflates the image_lang_above layout into parent and exposes its LinearLayoutCompat root, a
 * list, a seek bar and a text view. There is no bind method: inflate always attaches the new tree
 * and does the child lookups itself. The result is either a binding with every required view found
 * or an exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

public final class SeekListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView label;

  public SeekListBinding2(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView list,
                          @NonNull AppCompatSeekBar seekBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.list = list;
    this.seekBar = seekBar;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The tree is inflated without attaching, so parent only sets layout parameters; it is then
    // added unconditionally, which means parent must be non-null.
    View root = inflater.inflate(R.layout.image_lang_above, parent, false);
    parent.addView(root);
    int id;
    // Lookups go in the order divider, list, seek_bar, title, and a miss leaves that id in id. For
    // example, with divider and list found but no seek_bar, the message names seek_bar and title
    // is never searched.
    missingId: {
      id = R.id.divider;
      LinearLayoutCompat divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(root, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The view found under the title id is stored in the label field, and the root must be a
      // LinearLayoutCompat for the cast.
      return new SeekListBinding2((LinearLayoutCompat) root, list, seekBar, title);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
