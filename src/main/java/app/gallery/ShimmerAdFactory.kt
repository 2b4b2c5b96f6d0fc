/*
 * Supplies the gallery's native ad loader with a shimmer placeholder inflated from ShimmerBinding
 * and a NativeAdSmallView that shows the ad itself.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import app.ads.loader.NativeAdLoader
import app.ads.nativead.AdItemBaseLayout
import app.binding.ShimmerBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdSmallView

class ShimmerAdFactory(adUnitId: String?, position: Int) :
    NativeAdLoader(adUnitId, position) {
    override fun createShimmerView(context: Context): ShimmerFrameLayout {
        val root = ShimmerBinding.inflate(LayoutInflater.from(context)).rootLayout
        return root
    }

    override fun createAdView(context: Context): AdItemBaseLayout {
        return NativeAdSmallView(context, null)
    }
}
