package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.ExtendedEditText;

/**
 * Holds an ExtendedEditText, a HorizontalScrollView and numbered frames, icons, options, texts and
 * labels. The constructor takes 31 views.
 */
public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedEditText input;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final AppCompatImageView icon9;

  @NonNull
  public final FrameLayout frame3;

  @NonNull
  public final LinearLayoutCompat option1;

  @NonNull
  public final LinearLayoutCompat option2;

  @NonNull
  public final LinearLayoutCompat option3;

  @NonNull
  public final LinearLayoutCompat option4;

  @NonNull
  public final LinearLayoutCompat option5;

  @NonNull
  public final LinearLayoutCompat option6;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * Argument order, not names, decides the field each view fills. extraIcon comes after icon4 and
   * option before option1, and callers must supply both in those positions.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendedEditText input,
      @NonNull FrameLayout frame1, @NonNull FrameLayout frame2, @NonNull AppCompatImageView icon1,
      @NonNull View divider, @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView extraIcon,
      @NonNull AppCompatImageView icon5,
      @NonNull AppCompatImageView icon6, @NonNull AppCompatImageView icon7,
      @NonNull AppCompatImageView icon8, @NonNull AppCompatImageView icon9,
      @NonNull FrameLayout frame3, @NonNull LinearLayoutCompat option, @NonNull
      LinearLayoutCompat option1, @NonNull LinearLayoutCompat option2,
      @NonNull LinearLayoutCompat option3, @NonNull LinearLayoutCompat option4,
      @NonNull LinearLayoutCompat option5, @NonNull LinearLayoutCompat option6,
      @NonNull HorizontalScrollView scroll, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView label,
      @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.input = input;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.icon1 = icon1;
    this.divider = divider;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.frame3 = frame3;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.scroll = scroll;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    // Field numbers run one ahead of the parameter names here: label feeds label1, label1 feeds
    // label2, and label2 feeds label3.
    this.label1 = label;
    this.label2 = label1;
    this.label3 = label2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
