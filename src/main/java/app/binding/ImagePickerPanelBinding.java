package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one image picker panel so callers read fields instead of looking views up
 * again. Every field is final and set once in the constructor.
 */
public final class ImagePickerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * This field holds a nested binding object, not a view.
   */
  @NonNull
  public final IncludedHeaderBinding pickerPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public ImagePickerPanelBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView image,
      @NonNull LinearLayoutCompat container, @NonNull IncludedHeaderBinding pickerPanel,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.container = container;
    this.pickerPanel = pickerPanel;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * The root is rootFrame, the first constructor argument, so that frame is the view a caller
   * attaches to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
