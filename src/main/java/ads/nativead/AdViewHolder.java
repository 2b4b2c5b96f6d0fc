/*
 * Holds one NativeAdView in a public final field set at construction.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdViewHolder {
    public final NativeAdView adView;

    public AdViewHolder(NativeAdView adView) {
        this.adView = adView;
    }
}
