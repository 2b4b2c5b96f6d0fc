/*
 * Base for layouts that display a Google Mobile Ads NativeAd. Subclasses supply the child views,
 * and setNativeAd fills them from the ad's assets, hides each view whose asset is null, then
 * registers views with the NativeAdView. Nullable members let a subclass omit subtitle, rating,
 * price and the rating/price container. Open members default to null.
 */
package nativead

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

abstract class NativeAdLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    abstract val iconView: ImageView

    abstract val titleView: AppCompatTextView

    abstract val subTitleView: AppCompatTextView?

    abstract val callActionButtonView: AppCompatTextView

    abstract val adView: NativeAdView

    abstract val ratingView: AppCompatRatingBar?

    abstract val priceView: AppCompatTextView?

    open val viewContainerRate_Price: View? get() = null

    /**
     * When left null, setNativeAd keeps whatever media view the NativeAdView already has.
     */
    open val mediaView: MediaView? get() = null

    /**
     * Reads every abstract view property, so it must only be called once the subclass's views
     * exist. Overrides can extend it.
     */
    open fun setNativeAd(nativeAd: NativeAd) {
        val icon = nativeAd.icon
        val userRating = nativeAd.starRating
        val headline = nativeAd.headline
        val cta = nativeAd.callToAction
        val price = nativeAd.price
        val body = nativeAd.body

        if (icon != null) {
            iconView.setImageDrawable(icon.drawable)
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }

        // A rating of exactly 0 takes the same branch as a missing rating, so 0.0 is hidden, not
        // shown as zero stars.
        if (userRating != null && userRating > 0) {
            ratingView?.rating = userRating.toFloat()
            ratingView?.setVisibleOr(View.GONE, true)
        } else {
            ratingView?.setVisibleOr(View.GONE, false)
        }

        viewContainerRate_Price?.let {
            // True if either part has content. For example, a null rating with price "Free" gives
            // true, and a 0.0 rating with a null price gives false.
            it.setVisibleOr(View.GONE, (userRating != null && userRating > 0) || price != null)
        }

        if (body != null) {
            // Safe calls make these steps no-ops when the subclass has no subtitle view.
            subTitleView?.text = body
            subTitleView?.visibility = VISIBLE
        } else {
            subTitleView?.visibility = GONE
        }

        if (headline != null) {
            titleView.text = headline
            titleView.visibility = VISIBLE
        } else {
            titleView.visibility = GONE
        }

        if (cta != null) {
            callActionButtonView.text = cta
            callActionButtonView.visibility = VISIBLE
        } else {
            callActionButtonView.visibility = GONE
        }

        if (price != null) {
            priceView?.text = price
            priceView?.visibility = VISIBLE
        } else {
            priceView?.visibility = GONE
        }

        // Assigned only when the subclass provides one.
        if (mediaView != null)
            adView.mediaView = mediaView

        // The views are registered before setNativeAd is called, the order the Mobile Ads SDK
        // expects for tracking clicks on them.
        adView.callToActionView = callActionButtonView
        adView.headlineView = titleView
        // A null subTitleView registers no body view.
        adView.bodyView = subTitleView
        adView.setNativeAd(nativeAd)
    }
}
