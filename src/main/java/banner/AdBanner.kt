package banner

import android.content.Context
import android.util.Size
import android.view.ViewGroup

typealias AdBanner = ads.AdController
typealias BannerAd = ads.AdController

/** Loads the banner; position names where the container sits on the screen. */
fun ads.AdController.loadBanner(type: Int, position: String, context: Context, container: ViewGroup, callback: ((Size) -> Unit)? = null) =
    load(type, context, container, callback)

fun ads.AdController.setupBannerAd(type: Int, position: String, context: Context, frameAds: ViewGroup, callback: ((Size) -> Unit)? = null) =
    load(type, context, frameAds, callback)
