/*
 * Ties a frame_download view to typed fields. bind finds the image, the download icon and the
 * progress bar by id, in that order, and passes the root twice, as rootView and as content; the
 * constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valdaza.minebex.R;

/**
 * Binding for R.layout.frame_download: a downloadable picture with its download icon and
 * progress. content is the root itself.
 */
public final class FrameDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView when built by bind, so changes made through content apply to the root.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final ProgressBar progressDownload;

  public FrameDownloadBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
      @NonNull RoundedImageView image, @NonNull AppCompatImageView ivDownload,
      @NonNull ProgressBar progressDownload) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.ivDownload = ivDownload;
    this.progressDownload = progressDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameDownloadBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // A failed lookup leaves the block with id set to the absent view; for example, with only
    // progress_download absent, the message names progress_download.
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }
      // Both casts need the root to be a FrameLayout; content is not looked up as a child.
      return new FrameDownloadBinding((FrameLayout) rootView, (FrameLayout) rootView, image,
          ivDownload, progressDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
