/*
 * Inflates the medium native ad layout, confirms that each required child is present, and hands
 * the children to NativeAdLayout through its overridden properties. Unlike the custom medium
 * layout, every slot here is non-null, icon and rating included, so the layout must contain all of
 * them. The steps run in order: the root is inflated unattached, added to this view, cast to
 * NativeAdView and then searched, so a missing child throws before the binding is built.
 */
package com.valdaza.minebex.module.adsmodule.adsview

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
import databinding.AdsNativeAdMediumBinding
import nativead.NativeAdLayout

class NativeAdMediumView(context: Context, attributeSet: AttributeSet?) : NativeAdLayout(context, attributeSet) {
    private val binding: AdsNativeAdMediumBinding

    init {
        // With attachToRoot false the call returns the layout's root itself, which is then added
        // as a child and cast.
        val view = LayoutInflater.from(context).inflate(R.layout.ads_native_ad_medium, this, false)
        addView(view)
        val nativeAdView = view as NativeAdView
        // Every child below is required; the first one missing from the layout is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A lookup whose result is dropped serves only as a presence check; its view is not part
        // of the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362086) ?: missingView(2131362086)
        val ivIconApp = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362271) ?: missingView(2131362271)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362422) ?: missingView(2131362422)
        val layoutRatePrice = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362441) ?: missingView(2131362441)
        val mediaView = ViewBindings.findChildViewById<MediaView>(view, 2131362503) ?: missingView(2131362503)
        ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362590) ?: missingView(2131362590)
        val ratingView = ViewBindings.findChildViewById<AppCompatRatingBar>(view, 2131362618) ?: missingView(2131362618)
        ViewBindings.findChildViewById<TextView>(view, 2131362872) ?: missingView(2131362872)
        val tvOpen = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362951) ?: missingView(2131362951)
        val tvPrice = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362972) ?: missingView(2131362972)
        val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363012) ?: missingView(2131363012)
        val tvTitleAd = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363033) ?: missingView(2131363033)
        // The root view is supplied both as the binding root and as the ad view.
        binding = AdsNativeAdMediumBinding(
            nativeAdView, nativeAdView, ivIconApp, layoutRatePrice, mediaView, ratingView,
            tvOpen, tvPrice, tvSubtitle, tvTitleAd
        )
    }

    override val adView: NativeAdView
        get() = binding.adView
    override val callActionButtonView: AppCompatTextView
        get() = binding.tvOpen
    /**
     * Non-null here, so the icon and rating lookups above must succeed for construction to finish.
     */
    override val iconView: AppCompatImageView
        get() = binding.ivIconApp
    override val mediaView: MediaView
        get() = binding.mediaView
    override val priceView: AppCompatTextView
        get() = binding.tvPrice
    override val ratingView: AppCompatRatingBar
        get() = binding.ratingView
    override val subTitleView: AppCompatTextView
        get() = binding.tvSubtitle
    override val titleView: AppCompatTextView
        get() = binding.tvTitleAd
    /**
     * The row that groups rating and price, returned as a plain View.
     */
    override val viewContainerRate_Price: View?
        get() = binding.layoutRatePrice
}
