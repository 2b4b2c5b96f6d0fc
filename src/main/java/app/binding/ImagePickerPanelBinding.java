/*
 * Binds the image picker panel. inflate builds R.layout.image_picker_panel, and bind looks up five
 * children by ID in order, stopping at the first absent one and naming it in the exception. The
 * child under R.id.layout_no_internet is not stored as a view: LinearTextBinding.bind wraps it,
 * and the resulting nested binding goes into pickerPanel. The constructor fills two of the eight
 * fields with arguments it has already stored under other names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ImagePickerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat container;

  /** The download row: the same view as container. */
  @NonNull
  public final LinearLayoutCompat lnDownload;

  /** The watch-to-unlock icon: the same view as image. */
  @NonNull
  public final AppCompatImageView ivWatch;

  @NonNull
  public final LinearTextBinding pickerPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public ImagePickerPanelBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat container, @NonNull LinearTextBinding pickerPanel,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.container = container;
    this.lnDownload = container;
    this.ivWatch = image;
    this.pickerPanel = pickerPanel;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ImagePickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_picker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      // Looked up as a plain View, so no cast to a concrete class happens here; how its contents
      // are bound is left to LinearTextBinding.bind.
      View pickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (pickerPanel == null) {
        break missingId;
      }
      // The nested bind runs before recycler_view and title are searched, so any exception it
      // throws propagates out of this method first, and this method's own missing-ID message is
      // never built.
      LinearTextBinding binding_pickerPanel = LinearTextBinding.bind(pickerPanel);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only here, after all five lookups and the nested bind have
      // succeeded.
      return new ImagePickerPanelBinding((FrameLayout) rootView, image, container,
          binding_pickerPanel, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
