/*
 * Wraps one NativeAdView in a final field fixed when constructed; nothing else.
 */
package ads.nativead;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdViewWrapper {
    public final NativeAdView adView;

    public AdViewWrapper(NativeAdView adView) {
        this.adView = adView;
    }
}
