package app.share

/** The share overlay's native ad view: the medium native layout without icon or rating. */
typealias ShareAdLayout = com.valdaza.minebex.module.adsmodule.adsview.NativeAdMediumCustom
