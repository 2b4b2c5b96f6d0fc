/*
 * Inflates and binds a ConstraintLayout layout made of an ExtendedEditText, three FrameLayouts, a
 * HorizontalScrollView, a separator view, delete, done and down icons, and seven groups of an
 * icon, a TextView and a LinearLayoutCompat that share a suffix: AddText, Curve, Font, Highlight,
 * Keyboard, Style and Template. inflate builds the tree from R.layout.editor, attaches it when
 * asked and passes it to bind. bind resolves the thirty children in a fixed order. It either
 * returns a binding with every field set or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;
import com.valdaza.minebex.widget.ExtendedEditText;

/**
 * The text sticker editor: the text input with its keyboard placeholder, the tab row (keyboard,
 * font, style, template, add text, curve, highlight) and the frame that shows the open tab's panel.
 */
public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The layout must use ExtendedEditText, or a subclass, for this id, because the generic lookup
   * in bind casts the found view to that type.
   */
  @NonNull
  public final ExtendedEditText edtInputText;

  @NonNull
  public final FrameLayout frameInput;

  /**
   * A FrameLayout separate from frameInput and keyboardPopup; bind fetches it right after
   * frameInput.
   */
  @NonNull
  public final FrameLayout frameSubController;

  /**
   * One of the seven icons. Each has a matching ln container and tv label with the same suffix,
   * and bind looks up all three by their own ids, so each of the three ids must exist in the
   * layout.
   */
  @NonNull
  public final AppCompatImageView ivAddText;

  /**
   * Typed as a plain View, so the layout can use any view class for this id without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageView ivCurve;

  /**
   * The delete, done and down icons have no ln or tv partner, so only their own ids must be
   * present.
   */
  @NonNull
  public final AppCompatImageView ivDeleteInput;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivFont;

  @NonNull
  public final AppCompatImageView ivHighlight;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final AppCompatImageView ivStyle;

  @NonNull
  public final AppCompatImageView ivTemplate;

  /**
   * A FrameLayout that bind resolves after all fourteen earlier views and before the seven ln
   * containers.
   */
  @NonNull
  public final FrameLayout keyboardPopup;

  /**
   * The seven LinearLayoutCompat fields are fetched as one run in bind, in the order AddText,
   * Curve, Font, Highlight, Keyboard, Style, Template.
   */
  @NonNull
  public final LinearLayoutCompat lnAddText;

  @NonNull
  public final LinearLayoutCompat lnCurve;

  @NonNull
  public final LinearLayoutCompat lnFont;

  @NonNull
  public final LinearLayoutCompat lnHighlight;

  @NonNull
  public final LinearLayoutCompat lnKeyboard;

  @NonNull
  public final LinearLayoutCompat lnStyle;

  @NonNull
  public final LinearLayoutCompat lnTemplate;

  /**
   * The view with this id in the layout must be a HorizontalScrollView for bind's cast to pass.
   */
  @NonNull
  public final HorizontalScrollView tab;

  /**
   * The seven TextView labels are resolved last, so a layout that lacks only a label passes every
   * icon and container check before it fails.
   */
  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final TextView tvCurve;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvHighlight;

  @NonNull
  public final TextView tvKeyboard;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTemplate;

  /**
   * Parameters follow the field declaration order exactly, so bind's long argument list can be
   * checked against the fields one by one. All thirty-one arguments are required.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedEditText edtInputText,
      @NonNull FrameLayout frameInput,
      @NonNull FrameLayout frameSubController,
      @NonNull AppCompatImageView ivAddText,
      @NonNull View separator,
      @NonNull AppCompatImageView ivCurve,
      @NonNull AppCompatImageView ivDeleteInput,
      @NonNull AppCompatImageView ivDone,
      @NonNull AppCompatImageView ivDown,
      @NonNull AppCompatImageView ivFont,
      @NonNull AppCompatImageView ivHighlight,
      @NonNull AppCompatImageView ivKeyboard,
      @NonNull AppCompatImageView ivStyle,
      @NonNull AppCompatImageView ivTemplate,
      @NonNull FrameLayout keyboardPopup,
      @NonNull LinearLayoutCompat lnAddText,
      @NonNull LinearLayoutCompat lnCurve,
      @NonNull LinearLayoutCompat lnFont,
      @NonNull LinearLayoutCompat lnHighlight,
      @NonNull LinearLayoutCompat lnKeyboard,
      @NonNull LinearLayoutCompat lnStyle,
      @NonNull LinearLayoutCompat lnTemplate,
      @NonNull HorizontalScrollView tab,
      @NonNull TextView tvAddText,
      @NonNull TextView tvCurve,
      @NonNull TextView tvFont,
      @NonNull TextView tvHighlight,
      @NonNull TextView tvKeyboard,
      @NonNull TextView tvStyle,
      @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.edtInputText = edtInputText;
    this.frameInput = frameInput;
    this.frameSubController = frameSubController;
    this.ivAddText = ivAddText;
    this.separator = separator;
    this.ivCurve = ivCurve;
    this.ivDeleteInput = ivDeleteInput;
    this.ivDone = ivDone;
    this.ivDown = ivDown;
    this.ivFont = ivFont;
    this.ivHighlight = ivHighlight;
    this.ivKeyboard = ivKeyboard;
    this.ivStyle = ivStyle;
    this.ivTemplate = ivTemplate;
    this.keyboardPopup = keyboardPopup;
    this.lnAddText = lnAddText;
    this.lnCurve = lnCurve;
    this.lnFont = lnFont;
    this.lnHighlight = lnHighlight;
    this.lnKeyboard = lnKeyboard;
    this.lnStyle = lnStyle;
    this.lnTemplate = lnTemplate;
    this.tab = tab;
    this.tvAddText = tvAddText;
    this.tvCurve = tvCurve;
    this.tvFont = tvFont;
    this.tvHighlight = tvHighlight;
    this.tvKeyboard = tvKeyboard;
    this.tvStyle = tvStyle;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind expects,
    // rather than parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.editor, parent, false);
    // Attaching happens before bind, so if bind throws, the new view is already inside parent.
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and landing on the
    // throw. Because id is assigned before each lookup, it always names the view that failed.
    missingId: {
      // The lookup order decides which id is reported when several are missing: the input text,
      // the two frames, the icons with the separator among them, keyboardPopup, the containers,
      // tab, and the labels last. For example, a layout lacking both ivFont and tvFont reports
      // ivFont.
      id = R.id.edtInputText;
      ExtendedEditText edtInputText = ViewBindings.findChildViewById(rootView, id);
      if (edtInputText == null) {
        break missingId;
      }

      id = R.id.frameInput;
      FrameLayout frameInput = ViewBindings.findChildViewById(rootView, id);
      if (frameInput == null) {
        break missingId;
      }

      id = R.id.frameSubController;
      FrameLayout frameSubController = ViewBindings.findChildViewById(rootView, id);
      if (frameSubController == null) {
        break missingId;
      }

      id = R.id.ivAddText;
      AppCompatImageView ivAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivAddText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.ivCurve;
      AppCompatImageView ivCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivCurve == null) {
        break missingId;
      }

      id = R.id.ivDeleteInput;
      AppCompatImageView ivDeleteInput = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteInput == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivDown;
      AppCompatImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivFont;
      AppCompatImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      id = R.id.ivHighlight;
      AppCompatImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      AppCompatImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivStyle;
      AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.ivTemplate;
      AppCompatImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      // If only this view is missing, the fourteen earlier checks pass and the failure names
      // keyboardPopup.
      id = R.id.keyboardPopup;
      FrameLayout keyboardPopup = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPopup == null) {
        break missingId;
      }

      id = R.id.lnAddText;
      LinearLayoutCompat lnAddText = ViewBindings.findChildViewById(rootView, id);
      if (lnAddText == null) {
        break missingId;
      }

      id = R.id.lnCurve;
      LinearLayoutCompat lnCurve = ViewBindings.findChildViewById(rootView, id);
      if (lnCurve == null) {
        break missingId;
      }

      id = R.id.lnFont;
      LinearLayoutCompat lnFont = ViewBindings.findChildViewById(rootView, id);
      if (lnFont == null) {
        break missingId;
      }

      id = R.id.lnHighlight;
      LinearLayoutCompat lnHighlight = ViewBindings.findChildViewById(rootView, id);
      if (lnHighlight == null) {
        break missingId;
      }

      id = R.id.lnKeyboard;
      LinearLayoutCompat lnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lnKeyboard == null) {
        break missingId;
      }

      id = R.id.lnStyle;
      LinearLayoutCompat lnStyle = ViewBindings.findChildViewById(rootView, id);
      if (lnStyle == null) {
        break missingId;
      }

      id = R.id.lnTemplate;
      LinearLayoutCompat lnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (lnTemplate == null) {
        break missingId;
      }

      // The cast only checks that the view is a HorizontalScrollView; what it contains is not
      // checked here.
      id = R.id.tab;
      HorizontalScrollView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvAddText;
      TextView tvAddText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddText == null) {
        break missingId;
      }

      id = R.id.tvCurve;
      TextView tvCurve = ViewBindings.findChildViewById(rootView, id);
      if (tvCurve == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tvHighlight;
      TextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tvKeyboard;
      TextView tvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboard == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout and runs only after all thirty children are found.
      // The arguments are in constructor order, which matches the field order.
      return new EditorBinding((ConstraintLayout) rootView, edtInputText, frameInput, frameSubController, ivAddText, separator, ivCurve, ivDeleteInput, ivDone, ivDown, ivFont, ivHighlight, ivKeyboard, ivStyle, ivTemplate, keyboardPopup, lnAddText, lnCurve, lnFont, lnHighlight, lnKeyboard, lnStyle, lnTemplate, tab, tvAddText, tvCurve, tvFont, tvHighlight, tvKeyboard, tvStyle, tvTemplate);
    }
    // getResourceName yields the package:type/entry form. For example, a missing ivDone gives a
    // message ending in id/ivDone.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whenever the layout lacks a required id, so that is the
    // exception type to expect from inflate and bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
