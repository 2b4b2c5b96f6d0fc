/*
 * Feeds JSON to the ad_config remote-config key and checks what AdConfigManager exposes after
 * loading it. Each interstitial comes out as a pair of placement id and ad ids, and native and
 * open entries come out as items. The manager is one shared instance, so every load replaces what
 * the previous one left.
 */
package app.adconfig

import android.app.Application
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdConfigManagerTest {
    private fun loadAdConfig(value: String) {
        // Defaults give the key a value without any fetch over the network.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ad_config" to value))
        var loaded = false
        AdConfigManager.instance.load { loaded = true }
        // Draining the main looper lets the async defaults and the load callback finish before
        // loaded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loaded)
    }

    @Test
    fun remoteAdConfigBecomesThePlacements() {
        loadAdConfig(
            """{"inter_without_video": {"placement_id": "INTER", "adids": ["i1", "i2"]},
                "inter_with_video": {"placement_id": "INTER_BACK", "adids": ["b1"]},
                "native_ads": [{"placement_id": "NATIVE_SHARE", "adid": "n1", "type": 2}],
                "open_ads": [{"placement_id": "OPEN_RESUME", "adid": "o1"}]}"""
        )

        assertEquals(Pair("INTER", listOf("i1", "i2")), AdConfigManager.getInterstitialAdUnit())
        assertEquals(Pair("INTER_BACK", listOf("b1")), AdConfigManager.getInterstitialBackAdUnit())
        val native = AdConfigManager.nativeAdItems.single()
        assertEquals(listOf("NATIVE_SHARE", "n1", 2), listOf(native.placementId, native.adId, native.type))
        // The open_ads entries are what getBannerAdItems returns.
        val open = AdConfigManager.getBannerAdItems().single()
        assertEquals(listOf("OPEN_RESUME", "o1"), listOf(open.placementId, open.adId))
    }

    @Test
    fun emptyOrBrokenAdConfigGivesNoPlacements() {
        for (value in listOf("", "{not json", "[1, 2]")) {
            // A valid config is loaded first in each round. An empty result then shows that the
            // bad value cleared the lists, rather than the lists being empty already.
            loadAdConfig("""{"native_ads": [{"placement_id": "NATIVE_SHARE", "adid": "n1", "type": 1}]}""")
            loadAdConfig(value)

            assertTrue(value, AdConfigManager.nativeAdItems.isEmpty())
            assertTrue(value, AdConfigManager.bannerAdItems.isEmpty())
            assertEquals(value, Pair("", emptyList<String>()), AdConfigManager.getInterstitialAdUnit())
        }
    }
}
