/*
 * Holds ad unit settings that Gson fills from JSON, with each field's JSON key given by its
 * SerializedName annotation. There is one interstitial entry without video, one with video, a list
 * of native ad units and a list of open ad units. A key absent from the JSON leaves its field
 * null.
 */
package app.adconfig;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class AdConfig
{
    @SerializedName(value = "inter_without_video")
    private AdUnitInterAdmobItem  interstitialWithoutVideo;
    @SerializedName(value = "inter_with_video")
    private AdUnitInterAdmobItem     interstitialWithVideo;
    @SerializedName(value = "native_ads")
    private List<AdUnitNativeAdmobItem> nativeAds;
    @SerializedName(value = "open_ads")
    private List<AdUnitAdmobItem> openAds;

        public AdConfig(AdUnitInterAdmobItem interstitialWithoutVideo, AdUnitInterAdmobItem interstitialWithVideo, List<AdUnitNativeAdmobItem> nativeAds, List<AdUnitAdmobItem> openAds)
        {
            this.interstitialWithoutVideo = interstitialWithoutVideo;
            this.interstitialWithVideo = interstitialWithVideo;
            this.nativeAds = nativeAds;
            this.openAds = openAds;
        }

    public final AdUnitInterAdmobItem getInterstitialWithVideo() {
        return this.interstitialWithVideo;
    }

    public final AdUnitInterAdmobItem getInterstitialWithoutVideo() {
        return this.interstitialWithoutVideo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * config; this also holds for getOpenAds.
     */
    public final List<AdUnitNativeAdmobItem> getNativeAds() {
        return this.nativeAds;
    }

    public final List<AdUnitAdmobItem> getOpenAds() {
        return this.openAds;
    }
}
