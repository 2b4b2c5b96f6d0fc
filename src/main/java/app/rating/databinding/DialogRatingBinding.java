/*
 * Holds the rating dialog's views as typed fields. inflate builds the layout and hands its root to
 * bind, which looks up each child by ID and calls the constructor only once all of them are found,
 * so a built binding never holds a null view. A missing child stops the lookup at once and raises
 * a NullPointerException naming that view's resource. getRoot returns the root so a dialog can use
 * it as its content.
 */
package app.rating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valdaza.minebex.R;

/**
 * Binding for R.layout.dialog_rating: five stars, a face that follows the rating, a title and a
 * description, the submit and close buttons and the animation played on submit.
 */
public final class DialogRatingBinding implements ViewBinding {
  /**
   * Set from the view that bind received, cast to LinearLayoutCompat, and reached only through
   * getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Public final fields, assigned once in the constructor and non-null when the binding is built
   * by bind.
   */
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView ivSmile;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView typeOfAnimation;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one is non-null.
   */
  public DialogRatingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView animation, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView ivSmile, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5,
      @NonNull AppCompatTextView submitButton, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull AppCompatImageView typeOfAnimation) {
    this.rootView = rootView;
    this.animation = animation;
    this.closeButton = closeButton;
    this.ivSmile = ivSmile;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.submitButton = submitButton;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.typeOfAnimation = typeOfAnimation;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied until it is
   * added to a container.
   */
  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, because inflating with attach
    // true would return the parent instead of the layout's root that bind needs.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's ID; the
    // return at its end runs only if every lookup succeeded.
    missingId: {
      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      AppCompatImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.star1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.type_of_animation;
      AppCompatImageView typeOfAnimation = ViewBindings.findChildViewById(rootView, id);
      if (typeOfAnimation == null) {
        break missingId;
      }
      // A root of any other type throws ClassCastException here, after all the children were
      // found.
      return new DialogRatingBinding((LinearLayoutCompat) rootView, animation, closeButton,
          ivSmile, star1, star2, star3, star4, star5, submitButton, tvSubmit, tvTitle,
          typeOfAnimation);
    }
    // Lookups run in field order, so id names the first missing view: if star3 and star4 are both
    // absent, the message names star3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
