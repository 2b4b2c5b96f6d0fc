/*
 * Holds the views of a file item as handed to the constructor, which stores the root, progress
 * bar, download icon and thumbnail unchanged; getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one file item: its thumbnail, download icon and progress.
 */
public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  public FileItemBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar ivProgress,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.ivDownload = ivDownload;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
