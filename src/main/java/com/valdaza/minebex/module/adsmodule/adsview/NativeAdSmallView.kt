/*
 * Inflates the small native ad layout, verifies its required children, and exposes them to
 * AdItemBaseLayout through overridden view properties; this layout has no media view, and its
 * tertiary text is null. After binding, it reads the nativeAd styled attributes given with this
 * view and paints the ad root with the color found there. When no color is set, it falls back to
 * #E8E8E8. The attribute array is recycled straight after that single read.
 */
package com.valdaza.minebex.module.adsmodule.adsview

import app.ads.nativead.AdItemBaseLayout
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAdView
import com.valdaza.minebex.R
import common.Styleables
import databinding.AdsNativeAdSmallBinding

class NativeAdSmallView(context: Context, attributeSet: AttributeSet?) : AdItemBaseLayout(context, attributeSet) {
    private val binding: AdsNativeAdSmallBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ads_native_ad_small, this, false)
        addView(view)
        val nativeAdView = view as NativeAdView
        // Every child below is required; the first one missing from the layout is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Lookups whose results are dropped only check that the child exists; a missing one throws
        // here.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362086) ?: missingView(2131362086)
        val ivIconApp = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362271) ?: missingView(2131362271)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362422) ?: missingView(2131362422)
        val layoutRatePrice = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362441) ?: missingView(2131362441)
        val ratingView = ViewBindings.findChildViewById<AppCompatRatingBar>(view, 2131362618) ?: missingView(2131362618)
        val secondary = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362711) ?: missingView(2131362711)
        ViewBindings.findChildViewById<TextView>(view, 2131362872) ?: missingView(2131362872)
        val tvOpen = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362951) ?: missingView(2131362951)
        val tvPrimary = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362973) ?: missingView(2131362973)
        // The root is passed both as the binding root and as the ad view.
        binding = AdsNativeAdSmallBinding(
            nativeAdView, nativeAdView, ivIconApp, layoutRatePrice, ratingView, secondary, tvOpen, tvPrimary
        )
        // Resolved against attributeSet, so the color comes from the attributes this view was
        // created with.
        val attr = context.obtainStyledAttributes(attributeSet, Styleables.nativeAd)
        // Attribute 0 is the ad's background color
        nativeAdView.setBackgroundColor(attr.getColor(0, Color.parseColor("#E8E8E8")))
        // Recycling returns the TypedArray for reuse, so it must not be read after this call.
        attr.recycle()
    }

    override val adView: NativeAdView
        get() = binding.adView
    override val ratingView: AppCompatRatingBar
        get() = binding.ratingView
    override val callActionButtonView: AppCompatTextView
        get() = binding.tvOpen
    override val iconView: AppCompatImageView
        get() = binding.ivIconApp
    override val primaryView: AppCompatTextView
        get() = binding.tvPrimary
    override val secondaryView: AppCompatTextView
        get() = binding.secondary
    /**
     * This layout supplies no tertiary text view.
     */
    override val tertiaryView: AppCompatTextView?
        get() = null
    override val viewContainerRate_Price: View?
        get() = binding.layoutRatePrice
}
