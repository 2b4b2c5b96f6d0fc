/*
 * Binds the image picker dialog layout. inflate builds R.layout.image_picker_dialog, attaches it
 * on request and passes the root to bind. bind looks up eight children in a fixed order inside a
 * labeled block and leaves the block at the first one that is missing. The shared variable id
 * still holds that child's ID at that point, and it becomes the exception message. Only when all
 * eight are found does bind return a binding, whose fields are set once and never change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.imagepicker.RecyclerViewImagePicker;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ImagePickerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView tutorialImage;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView doneImage;

  @NonNull
  public final RecyclerViewImagePicker rcvAlbum;

  @NonNull
  public final RecyclerViewImagePicker bottomPicker;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View touchArea;

  @NonNull
  public final View viewBarClick;

  /**
   * closeImage and doneImage share a type, as do rcvAlbum and bottomPicker, so only argument
   * position tells each pair apart.
   */
  public ImagePickerDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView tutorialImage, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatImageView doneImage, @NonNull RecyclerViewImagePicker rcvAlbum,
      @NonNull RecyclerViewImagePicker bottomPicker, @NonNull TextView titleText,
      @NonNull View touchArea, @NonNull View bottomDivider) {
    this.rootLayout = rootLayout;
    this.tutorialImage = tutorialImage;
    this.closeImage = closeImage;
    this.doneImage = doneImage;
    this.rcvAlbum = rcvAlbum;
    this.bottomPicker = bottomPicker;
    this.titleText = titleText;
    this.touchArea = touchArea;
    // The argument named bottomDivider, found under R.id.bottom_divider, is stored in
    // viewBarClick, so the field name does not match the layout ID.
    this.viewBarClick = bottomDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImagePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it; bind then
    // runs on the inflated root either way.
    View root = inflater.inflate(R.layout.image_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerDialogBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // For example, if rcv_album is absent, id was last set to R.id.rcv_album, the break skips the
    // return, and the message names rcv_album; bottom_picker and the later children are never
    // searched.
    missingId: {
      id = R.id.tutorial_image;
      // The local variable's type fixes the expected class, so a view of another class under this
      // ID throws ClassCastException instead of breaking out of the block.
      AppCompatImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.done_image;
      AppCompatImageView doneImage = ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.rcv_album;
      RecyclerViewImagePicker rcvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlbum == null) {
        break missingId;
      }

      id = R.id.bottom_picker;
      RecyclerViewImagePicker bottomPicker = ViewBindings.findChildViewById(rootView, id);
      if (bottomPicker == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.touch_area;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout only after every lookup succeeds, so a root of the
      // wrong class surfaces as ClassCastException, not as a missing ID.
      return new ImagePickerDialogBinding((ConstraintLayout) rootView, tutorialImage, closeImage,
          doneImage, rcvAlbum, bottomPicker, titleText, touchArea, bottomDivider);
    }
    // Control reaches here only through a break, because the block otherwise returns; id is
    // therefore the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
