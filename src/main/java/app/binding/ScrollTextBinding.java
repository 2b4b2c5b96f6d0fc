package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.selectable.ObservableScrollView;
import com.valdaza.minebex.widget.selectable.SelectableTextView;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final SelectableTextView text;

  /**
   * The scroll view and text view come after two RecyclerView arguments, so callers must keep this
   * positional order. getRoot returns the LinearLayoutCompat.
   */
  public ScrollTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView,
      @NonNull ObservableScrollView scrollView, @NonNull SelectableTextView text) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
