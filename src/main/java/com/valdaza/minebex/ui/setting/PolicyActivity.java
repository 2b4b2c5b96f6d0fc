/*
 * Activity that shows a policy page in a WebView. createBinding inflates the layout and checks
 * every required child view before building a WebPageBinding. initData turns on JavaScript, loads
 * the page and wires the back button. shouldHideStatusBar answers true.
 */
package com.valdaza.minebex.ui.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.fragment.BaseActivity;

import app.binding.WebPageBinding;

import app.ui.listeners.ActionClickListener;

public final class PolicyActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;
    public final boolean fitsSystemWindows = true;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(2131558431, null, false);
        // missingId is set to each id just before that id is looked up, so when a view is absent
        // the exception names the first lookup that failed.
        int missingId = 2131361841;
        // The root itself becomes the binding's LinearLayoutCompat, so the inflated layout's root
        // must be of that type.
        if (((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131361841)) != null) {
            missingId = 2131362203;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362203);
            if (appCompatImageView != null) {
                missingId = 2131363060;
                View dividerView = ViewBindings.findChildViewById(root, 2131363060);
                if (dividerView != null) {
                    missingId = 2131363099;
                    WebView webView = (WebView) ViewBindings.findChildViewById(root, 2131363099);
                    if (webView != null) {
                        return new WebPageBinding((LinearLayoutCompat) root, appCompatImageView, dividerView, webView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * The settings are applied before loadUrl, so the first load already runs with JavaScript
     * enabled.
     */
    @Override
    public final void initData() {
        ((WebPageBinding) getBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((WebPageBinding) getBinding()).webView.loadUrl("https://policy-host.example/policy");
        ((WebPageBinding) getBinding()).backButton.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final boolean shouldHideStatusBar() {
        return this.fitsSystemWindows;
    }
}
