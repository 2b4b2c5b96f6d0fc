/*
 * A test screen that inflates a frame layout holding an image and a close button and binds both
 * views. When data is initialized, it puts a click listener on the close button and reads the
 * platform's short animation time. The binding built by createBinding is the one that getBinding
 * and initData later read back.
 */
package com.valdaza.minebex.test;

import ads.fragment.BaseActivity;

import app.binding.FrameImageButtonBinding;
import app.transition.MultiClickListener;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

public final class TestStickerActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;
    public Animator transitionAnimator;
    public long shortAnimTime;

    @Override // ads.fragment.BaseActivity
    public FrameImageButtonBinding createBinding(LayoutInflater inflater) {
        // The view is inflated with no parent and not attached, so the binding owns the root view.
        View root = inflater.inflate(2131558772, null, false);
        // This cast holds only while the layout's root is a FrameLayout; any other root throws
        // ClassCastException.
        FrameLayout rootLayout = (FrameLayout) root;
        // Tracks which child is being looked up, for the error message below.
        int missingId = 2131362065;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131362065);
        if (imageView != null) {
            missingId = 2131362839;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362839);
            if (closeButton != null) {
                // The root layout fills two binding slots: the binding's root and its frame field.
                return new FrameImageButtonBinding(rootLayout, rootLayout, imageView, closeButton);
            }
        }
        // Reached when either child is missing; missingId names the first lookup that failed,
        // because the second lookup never runs after a null.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ads.fragment.BaseActivity
    public FrameImageButtonBinding getBinding() {
        // Narrows the base class binding to this screen's type; it holds only after createBinding
        // has run.
        return (FrameImageButtonBinding) super.getBinding();
    }

    @Override // ads.fragment.BaseActivity
    public void initData() {
        FrameImageButtonBinding binding = (FrameImageButtonBinding) getBinding();
        binding.closeButton.setOnClickListener(new MultiClickListener(this, 0));
        // The short animation duration in milliseconds, stored for the transition code.
        this.shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
