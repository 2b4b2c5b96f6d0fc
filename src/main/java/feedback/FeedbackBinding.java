package feedback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the feedback screen: the message and the selectable topics, two views each.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView bugA;

  @NonNull
  public final AppCompatTextView bugB;

  @NonNull
  public final AppCompatEditText contentEdit;

  @NonNull
  public final AppCompatTextView crashA;

  @NonNull
  public final AppCompatTextView crashB;

  @NonNull
  public final AppCompatTextView featureQualityA;

  @NonNull
  public final AppCompatTextView featureQualityB;

  @NonNull
  public final AppCompatTextView othersA;

  @NonNull
  public final AppCompatTextView othersB;

  public FeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView bugA,
      @NonNull AppCompatTextView bugB, @NonNull AppCompatEditText contentEdit,
      @NonNull AppCompatTextView crashA, @NonNull AppCompatTextView crashB,
      @NonNull AppCompatTextView featureQualityA, @NonNull AppCompatTextView featureQualityB,
      @NonNull AppCompatTextView othersA, @NonNull AppCompatTextView othersB) {
    this.rootView = rootView;
    this.bugA = bugA;
    this.bugB = bugB;
    this.contentEdit = contentEdit;
    this.crashA = crashA;
    this.crashB = crashB;
    this.featureQualityA = featureQualityA;
    this.featureQualityB = featureQualityB;
    this.othersA = othersA;
    this.othersB = othersB;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
