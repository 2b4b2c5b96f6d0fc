/*
 * Holds a LinearLayoutCompat page with an icon, a placeholder view and a WebView, all set only
 * through the constructor; getRoot returns the page root.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View placeholder;

  @NonNull
  public final WebView webView;

  /** The icon under the name the policy screen reads. */
  @NonNull
  public final AppCompatImageView backButton;

  public WebPageBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView icon,
      @NonNull View placeholder, @NonNull WebView webView) {
    this.rootView = rootView;
    this.icon = icon;
    this.placeholder = placeholder;
    this.webView = webView;
    // backButton and icon hold the same view, so a listener or state set through either name
    // applies to one widget.
    this.backButton = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
