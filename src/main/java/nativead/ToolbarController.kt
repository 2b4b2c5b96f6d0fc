package nativead

import ads.interstitial.AdsSettings
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.nativead.AdItemBaseLayout
import app.adstate.ImageEditState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The native ad of a list: one ad for the rows of a screen's adapter. It loads the ad, tells the
 * rows whether ads are off (or none came), loading or ready, and fills a row's container with the
 * loading placeholder or the ad view. Subclasses choose the placeholder and the ad view.
 */
open class ToolbarController(val adUnitId: String?, val position: Int) {
    private var enabled = true
    private var loading = false
    private var failed = false
    private var nativeAd: NativeAd? = null

    private val state = MutableLiveData<ImageEditState>()

    /** The ad's state; adapters rebind their ad row when it changes. */
    val adState: LiveData<ImageEditState> get() = state
    val adsLiveData: LiveData<ImageEditState> get() = state
    val adLiveData: LiveData<ImageEditState> get() = state
    val loadState: LiveData<ImageEditState> get() = state

    /** Whether this screen shows ads at all (false for premium users). */
    var showAds: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    fun setEnabled(enabled: Boolean) {
        showAds = enabled
    }

    fun setAdsEnabled(enabled: Boolean) {
        showAds = enabled
    }

    fun setShowAd(enabled: Boolean) {
        showAds = enabled
    }

    fun setPremiumMode(enabled: Boolean) {
        showAds = enabled
    }

    /** Requests the ad once, unless ads are off or one is loaded or on its way. */
    fun load(context: Context) {
        if (!enabled || !AdsSettings.adsEnabled || loading || nativeAd != null || adUnitId.isNullOrEmpty()) return
        loading = true
        failed = false
        state.value = ImageEditState.STATE_LOADING
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                loading = false
                nativeAd = ad
                state.value = ImageEditState.STATE_LOADED
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loading = false
                    failed = true
                    state.value = ImageEditState.STATE_ERROR
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    fun preload(context: Context) = load(context)

    fun startWith(context: Context) = load(context)

    fun start(context: Context) = load(context)

    /** The ad row is to be hidden: ads are off, or the request brought no ad. */
    fun isDisabled(): Boolean = !enabled || !AdsSettings.adsEnabled || failed

    fun shouldHideAd(): Boolean = isDisabled()

    fun isAdLoaded(): Boolean = nativeAd != null

    fun isLoaded(): Boolean = isAdLoaded()

    fun isReady(): Boolean = isAdLoaded()

    fun isLoading(): Boolean = loading

    fun isAdLoading(): Boolean = isLoading()

    /** Puts the ad into the row, or, with none loaded yet, the placeholder while it loads. */
    fun showAd(context: Context, root: View) {
        val ad = nativeAd
        if (ad == null || isDisabled()) {
            loadAd(context, root)
            return
        }
        val adView = createAdView(context)
        adView.setNativeAd(ad)
        fill(root, adView)
    }

    /** Shows the placeholder and requests the ad; a row whose ad is off or failed is hidden. */
    fun loadAd(context: Context, root: View) {
        if (isDisabled()) {
            hideAd(root)
            return
        }
        showLoading(context, root)
        load(context)
    }

    fun showLoading(context: Context, root: View) {
        fill(root, createShimmerView(context).also { it.startShimmer() })
    }

    /** Drops the loaded ad once its screen no longer shows it. */
    fun dismiss(context: Context) {
        nativeAd?.destroy()
        nativeAd = null
    }

    fun clearAd(root: View) = hideAd(root)

    fun hideView(root: View) = hideAd(root)

    open fun createShimmerView(context: Context): ShimmerFrameLayout = createShimmerLayout(context)

    open fun createShimmerLayout(context: Context): ShimmerFrameLayout = createLoadingView(context)

    open fun createLoadingView(context: Context): ShimmerFrameLayout = ShimmerFrameLayout(context)

    open fun createAdView(context: Context): AdItemBaseLayout = createAdLayout(context)

    open fun createAdLayout(context: Context): AdItemBaseLayout = createAdItemView(context)

    open fun createAdItemView(context: Context): AdItemBaseLayout = NativeAdItemView(context, null)

    private fun fill(root: View, content: View) {
        (root as? ViewGroup)?.let {
            it.removeAllViews()
            it.addView(content)
        }
        showAd(root)
    }

    companion object {
        /** Shows the ad row. */
        fun showAd(root: View) {
            root.visibility = View.VISIBLE
        }

        /** Hides the ad row and drops what it held. */
        fun hideAd(root: View) {
            (root as? ViewGroup)?.removeAllViews()
            root.visibility = View.GONE
        }
    }
}
