/*
 * Ties a custom_photo view to typed fields. inflate creates the layout and passes it to bind,
 * which finds the cancel and done actions, the list and the seek bar by id in that order; the
 * constructor stores the four views with the root, and getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.custom_photo: a list of background photos, a seek bar and cancel and
 * done actions.
 */
public final class CustomPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView actionCancel;

  @NonNull
  public final AppCompatImageView actionDone;

  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final AppCompatSeekBar seekbar;

  public CustomPhotoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView actionCancel, @NonNull AppCompatImageView actionDone,
      @NonNull RecyclerView layoutList, @NonNull AppCompatSeekBar seekbar) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionDone = actionDone;
    this.layoutList = layoutList;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only supplies layout parameters; attaching
    // happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.custom_photo, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPhotoBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Lookups stop at the first absent view: if action_done is absent, layout_list and seekbar are
    // never searched and id stays R.id.action_done.
    missingId: {
      id = R.id.action_cancel;
      AppCompatImageView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_done;
      AppCompatImageView actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.layout_list;
      RecyclerView layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }
      // Reached only when all four views were found; the root is cast to LinearLayoutCompat, which
      // throws ClassCastException for another root type.
      return new CustomPhotoBinding((LinearLayoutCompat) rootView, actionCancel, actionDone,
          layoutList, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
