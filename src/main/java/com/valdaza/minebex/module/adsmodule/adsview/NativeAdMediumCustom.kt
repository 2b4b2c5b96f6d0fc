/*
 * Inflates a medium native ad layout for AdItemBaseLayout, checks that its required children
 * exist, and exposes them through the overridden view properties. The root is inflated without
 * attaching, then added here and cast to NativeAdView, so a layout whose root is another type
 * fails at construction. This variant has a media view and a price text but no icon or rating, so
 * those two properties return null.
 */
package com.valdaza.minebex.module.adsmodule.adsview

import app.ads.nativead.AdItemBaseLayout
import android.content.Context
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
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.valdaza.minebex.R
import databinding.AdsNativeAdMediumCustomBinding

class NativeAdMediumCustom(context: Context, attributeSet: AttributeSet?) : AdItemBaseLayout(context, attributeSet) {
    private val binding: AdsNativeAdMediumCustomBinding

    init {
        // With attachToRoot false the call returns the layout's own root, which is what gets added
        // and cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.ads_native_ad_medium_custom, this, false)
        addView(view)
        val nativeAdView = view as NativeAdView
        // Every child below is required; the first one missing from the layout is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Lookups whose results are dropped only confirm that the child is present; construction
        // still throws if it is missing.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362086) ?: missingView(2131362086)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362422) ?: missingView(2131362422)
        val layoutRatePrice = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362441) ?: missingView(2131362441)
        val mediaView = ViewBindings.findChildViewById<MediaView>(view, 2131362503) ?: missingView(2131362503)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362590) ?: missingView(2131362590)
        ViewBindings.findChildViewById<TextView>(view, 2131362872) ?: missingView(2131362872)
        val tvOpen = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362951) ?: missingView(2131362951)
        val tvPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362972) ?: missingView(2131362972)
        val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363012) ?: missingView(2131363012)
        val tvTitleAd = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363033) ?: missingView(2131363033)
        // The root is passed twice, once as the binding's root and once as its ad view.
        binding = AdsNativeAdMediumCustomBinding(
            nativeAdView, nativeAdView, layoutRatePrice, mediaView, tvOpen, tvPrice, tvSubtitle, tvTitleAd
        )
    }

    override val adView: NativeAdView
        get() = binding.adView
    override val mediaView: MediaView
        get() = binding.mediaView
    override val callActionButtonView: AppCompatTextView
        get() = binding.tvOpen
    override val primaryView: AppCompatTextView
        get() = binding.tvTitleAd
    override val secondaryView: AppCompatTextView
        get() = binding.tvSubtitle
    /**
     * This layout offers no icon and no rating view, so both report null.
     */
    override val iconView: AppCompatImageView?
        get() = null
    override val ratingView: AppCompatRatingBar?
        get() = null
    override val tertiaryView: AppCompatTextView
        get() = binding.tvPrice
    /**
     * The container of the rating and price row, exposed as a plain View.
     */
    override val viewContainerRate_Price: View?
        get() = binding.layoutRatePrice
}
