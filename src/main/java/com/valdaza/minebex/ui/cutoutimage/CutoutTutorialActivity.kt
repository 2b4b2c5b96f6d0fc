/*
 * Inflates the tutorial layout, checks that a fixed chain of child views is present, and wraps the
 * root in an ImageItemBinding; initData then attaches a click handler to its image view.
 * createBinding tests the ids in a fixed order and stops at the first one that is missing, so the
 * id variable names the view that caused the failure. Only the root, one image view and one
 * overlay view are kept, and the other lookups just prove that those views exist. initData casts
 * the inherited binding back to ImageItemBinding, which holds only if that binding came from
 * createBinding.
 */
package com.valdaza.minebex.ui.cutoutimage

import ads.fragment.BaseActivity
import ads.fragment.ClickHandler
import app.binding.ImageItemBinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

class CutoutTutorialActivity : BaseActivity() {

    val showCloseButton = true

    /**
     * The status bar is hidden exactly when showCloseButton is true, which it always is here.
     */
    override fun shouldHideStatusBar()= showCloseButton

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        // The layout is inflated with no parent and attachToRoot false, so the root comes back
        // unattached; it must be a ConstraintLayout because of the cast in the return.
        val view = inflater.inflate(2131558824, null, false)
        // id of the required child that is checked last, reported when it is missing
        var id = 2131361841
        // The loop body runs once: any break jumps to the throw below, while a full pass returns
        // before reaching it.
        do {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break
            id = 2131362163
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362164
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362165
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362166
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362167
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362168
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362169
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362170
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) break
            id = 2131362203
            // This result is kept for the binding, unlike the presence-only checks around it.
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: break
            id = 2131362862
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362863
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362864
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362865
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362866
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362867
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362868
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131362948
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) break
            id = 2131363060
            val overlayView = ViewBindings.findChildViewById<View>(view, id) ?: break
            return ImageItemBinding(view as ConstraintLayout, imageView, overlayView)
        } while (false)
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        val binding = binding as ImageItemBinding
        binding.imageView.setOnClickListener(ClickHandler(this, 2))
    }

    companion object
}
