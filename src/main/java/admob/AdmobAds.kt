/*
 * Gives the banner controller four names here and the native controller one.
 */
package admob

typealias AdController = ads.AdController
typealias AdmobBanner = ads.AdController
typealias AdmobBannerAd = ads.AdController
typealias AdmobLoader = ads.AdController
typealias AdmobNativeController = ads.NativeAdController
