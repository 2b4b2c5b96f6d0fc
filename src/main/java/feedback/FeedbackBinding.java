/*
 * Inflates the feedback layout and finds its twelve child views by id, failing at once if any is
 * absent, then keeps them as typed final fields for the screen. Both inflate overloads end in
 * bind. A change to the layout therefore needs the id list, the casts in bind and the constructor
 * to be kept in step.
 */
package feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

/**
 * Holds the views of the feedback screen: the message and the selectable topics, two views each,
 * the content that keeps clear of a display cutout, and the close and send buttons.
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

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSend;

  public FeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView bugA,
      @NonNull AppCompatTextView bugB, @NonNull AppCompatEditText contentEdit,
      @NonNull AppCompatTextView crashA, @NonNull AppCompatTextView crashB,
      @NonNull AppCompatTextView featureQualityA, @NonNull AppCompatTextView featureQualityB,
      @NonNull AppCompatTextView othersA, @NonNull AppCompatTextView othersB,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvSend) {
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
    this.contentLayout = contentLayout;
    this.ivClose = ivClose;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but with false lets the inflater build layout params that fit
    // that parent. The add itself is left to the step below, so the root joins the parent only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Looks up each id among the views below rootView, in this order. An id's index in the array
    // is the index that the constructor call reads back; for example, R.id.content_layout sits at
    // 9 and is cast to LinearLayoutCompat.
    int[] ids = {R.id.bug_a, R.id.bug_b, R.id.content_edit, R.id.crash_a, R.id.crash_b,
        R.id.feature_quality_a, R.id.feature_quality_b, R.id.others_a, R.id.others_b,
        R.id.content_layout, R.id.iv_close, R.id.tv_send};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first absent view and names it by its resource name, so a layout that lacks
      // tv_send fails here rather than later at a null field.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The casts assume each id's view has the listed type, and that the root itself is a
    // LinearLayoutCompat. A layout where, say, content_edit is not an AppCompatEditText throws
    // ClassCastException here.
    return new FeedbackBinding((LinearLayoutCompat) rootView, (AppCompatTextView) views[0],
        (AppCompatTextView) views[1], (AppCompatEditText) views[2], (AppCompatTextView) views[3],
        (AppCompatTextView) views[4], (AppCompatTextView) views[5], (AppCompatTextView) views[6],
        (AppCompatTextView) views[7], (AppCompatTextView) views[8], (LinearLayoutCompat) views[9],
        (AppCompatImageView) views[10], (AppCompatTextView) views[11]);
  }
}
