package app.binding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a row of three seek bars, each with a text view, under a LinearLayoutCompat root.
 */
public final class SliderPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TableRow panelSliderWidgets;

  @NonNull
  public final AppCompatSeekBar seekbarCornerWidthStickerAbout;

  @NonNull
  public final AppCompatSeekBar seekbarCornerStickerAbout;

  @NonNull
  public final AppCompatSeekBar seekbarAlphaBorderStickerAbout;

  @NonNull
  public final TextView tvSeekTextCornerWidth;

  @NonNull
  public final TextView tvSeekTextCorner;

  @NonNull
  public final TextView tvSeekTextAlpha;

  /**
   * The three seek bars come in the order corner width, corner, alpha, and the three text views
   * follow in that same order. Within each group the types are equal, so a swapped argument
   * compiles silently.
   */
  public SliderPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TableRow panelSliderWidgets,
      @NonNull AppCompatSeekBar seekbarCornerWidthStickerAbout,
      @NonNull AppCompatSeekBar seekbarCornerStickerAbout,
      @NonNull AppCompatSeekBar seekbarAlphaBorderStickerAbout,
      @NonNull TextView tvSeekTextCornerWidth, @NonNull TextView tvSeekTextCorner,
      @NonNull TextView tvSeekTextAlpha) {
    this.rootView = rootView;
    this.panelSliderWidgets = panelSliderWidgets;
    this.seekbarCornerWidthStickerAbout = seekbarCornerWidthStickerAbout;
    this.seekbarCornerStickerAbout = seekbarCornerStickerAbout;
    this.seekbarAlphaBorderStickerAbout = seekbarAlphaBorderStickerAbout;
    this.tvSeekTextCornerWidth = tvSeekTextCornerWidth;
    this.tvSeekTextCorner = tvSeekTextCorner;
    this.tvSeekTextAlpha = tvSeekTextAlpha;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
