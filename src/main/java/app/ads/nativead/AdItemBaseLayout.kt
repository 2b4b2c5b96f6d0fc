package app.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import app.util3.TextSpanUtils.setVisibleOr
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Base of the native ad views of list rows. Text slots are named by rank: the primary line takes
 * the headline and the tertiary line the body; a layout without a slot gives null and skips it.
 */
abstract class AdItemBaseLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    abstract val adView: NativeAdView

    abstract val primaryView: AppCompatTextView

    abstract val secondaryView: AppCompatTextView?

    abstract val tertiaryView: AppCompatTextView?

    abstract val iconView: ImageView?

    abstract val ratingView: AppCompatRatingBar?

    abstract val callActionButtonView: AppCompatTextView

    open val mediaView: MediaView? get() = null

    open val viewContainerRate_Price: View? get() = null

    /** A missing asset hides its view, so a reused layout never shows an earlier ad's content. */
    open fun setNativeAd(nativeAd: NativeAd) {
        val icon = nativeAd.icon
        val rating = nativeAd.starRating
        val hasRating = rating != null && rating > 0

        iconView?.let {
            it.setImageDrawable(icon?.drawable)
            it.setVisibleOr(View.GONE, icon != null)
        }
        ratingView?.let {
            if (rating != null) it.rating = rating.toFloat()
            it.setVisibleOr(View.GONE, hasRating)
        }
        viewContainerRate_Price?.setVisibleOr(View.GONE, hasRating || nativeAd.price != null)
        primaryView.text = nativeAd.headline
        primaryView.setVisibleOr(View.GONE, nativeAd.headline != null)
        tertiaryView?.let {
            it.text = nativeAd.body
            it.setVisibleOr(View.GONE, nativeAd.body != null)
        }
        callActionButtonView.text = nativeAd.callToAction
        callActionButtonView.setVisibleOr(View.GONE, nativeAd.callToAction != null)

        mediaView?.let { adView.mediaView = it }
        adView.headlineView = primaryView
        adView.bodyView = tertiaryView
        adView.iconView = iconView
        adView.callToActionView = callActionButtonView
        adView.setNativeAd(nativeAd)
    }
}
