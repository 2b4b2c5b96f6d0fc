/*
 * Inflates a layout whose constraint root holds a RecyclerView, a seek bar and a percentage text,
 * found by raw resource numbers. The checks are nested, and the id of the last lookup tried names
 * the missing view in the exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSeekBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvPercentSeekBar;

  public RecyclerSeekBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvPercentSeekBar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvPercentSeekBar = tvPercentSeekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecyclerSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated unattached so the parent supplies layout parameters.
    View root = inflater.inflate(2131558809, parent, false);
    // The root is always added to parent here, with no flag, so parent must be non-null despite
    // its annotation.
    parent.addView(root);
    // viewId is updated before each nested lookup, so when one fails it still holds that view's id
    // for the message.
    int viewId = 2131362636;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewId);
    if (recyclerView != null) {
      viewId = 2131362713;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(root, viewId);
      if (seekBar != null) {
        viewId = 2131362964;
        TextView tvPercentSeekBar = ViewBindings.findChildViewById(root, viewId);
        if (tvPercentSeekBar != null) {
          return new RecyclerSeekBinding((ConstraintLayout) root, recyclerView, seekBar, tvPercentSeekBar);
        }
      }
    }
    // Reached when any lookup returns null; for example, with the list found but the seek bar
    // absent, viewId holds the seek bar's id and its resource name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
  }
}
