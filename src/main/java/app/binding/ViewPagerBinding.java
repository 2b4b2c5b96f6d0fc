/*
 * Binds the view_frame_selector layout: a constraint root with two image buttons, a RecyclerView
 * and a ViewPager2. inflate() creates the tree and passes it to bind(), which checks the four
 * children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView btnPre;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * extra_image_a is stored as btnPre and extra_image_b as btnNext; both share a type, so swapping
   * these arguments compiles but reverses the two buttons.
   */
  public ViewPagerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView extraImageA, @NonNull AppCompatImageView extraImageB,
      @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.btnPre = extraImageA;
    this.btnNext = extraImageB;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_frame_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is set before each lookup, so a missing view_pager, with the other three found, leaves id
    // at view_pager for the message.
    missingId: {
      id = R.id.extra_image_a;
      AppCompatImageView extraImageA = ViewBindings.findChildViewById(rootView, id);
      if (extraImageA == null) {
        break missingId;
      }

      id = R.id.extra_image_b;
      AppCompatImageView extraImageB = ViewBindings.findChildViewById(rootView, id);
      if (extraImageB == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ViewPagerBinding((ConstraintLayout) rootView, extraImageA, extraImageB,
          recyclerView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
