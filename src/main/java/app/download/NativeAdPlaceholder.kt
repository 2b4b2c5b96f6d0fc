/*
 * Supplies the two views NativeAdHelper builds for the shop's native ad: a shimmer layout inflated
 * from ShimmerBinding and a NativeAdSmallView for the ad itself. The ad unit and layout values go
 * unchanged to the base class.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import app.ads.helper.NativeAdHelper
import app.ads.nativead.AdItemBaseLayout
import app.binding.ShimmerBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdSmallView

class NativeAdPlaceholder(adUnitId: String, adLayout: Int) : NativeAdHelper(adUnitId, adLayout) {

    override fun createShimmerView(context: Context): ShimmerFrameLayout =
        ShimmerBinding.inflate(LayoutInflater.from(context)).root

    override fun createAdView(context: Context): AdItemBaseLayout =
        NativeAdSmallView(context, null)
}
