package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.simple.libads.FrameAds;

public final class AdsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final FrameAds adsView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter names differ from field names: iconView is stored as imageView and rateButton as
   * button. Search by either name when tracing where a view comes from.
   */
  public AdsListBinding(@NonNull LinearLayoutCompat rootRow, @NonNull FrameAds adsView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatButton rateButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootRow = rootRow;
    this.adsView = adsView;
    this.imageView = iconView;
    this.button = rateButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }
}
