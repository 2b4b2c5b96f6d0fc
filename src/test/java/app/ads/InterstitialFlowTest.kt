/*
 * Drives the interstitial flows when no real ad can fill: AdManager.showAd with ads on and off,
 * and the splash InterstitialAdManager that waits for its loaders or gives up. Each flow must let
 * the screen go on exactly once, seen as one false result or one step of the next-screen counter.
 * AdsSettings.adsEnabled is global state, so it is set back on after each test.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Looper
import ads.interstitial.AdsSettings
import ads.interstitial.InterstitialAdManager
import app.ads4.AdPlacement
import app.ads4.OpenConfig
import app.ads5.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialFlowTest {
    /**
     * An activity set up through its lifecycle serves as the host passed to every show call.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun enableAds() {
        AdsSettings.adsEnabled = true
    }

    @Test
    fun interstitialRequestEndsInTheNoAdPathAndTheScreenMovesOn() {
        val manager = AdManager()
        manager.addAdUnits(listOf(AdPlacement("inter-unit", "INTER_MAIN", "admob")))
        val results = ArrayList<Boolean>()

        // The first lambda receives whether an ad was shown.
        manager.showAd(activity, { results.add(it) }, {})
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one call, with false: the no-ad path reported back instead of stalling.
        assertEquals(listOf(false), results)
        val loader = manager.ads.single() as AdmobInterLoader
        // The request started by the show has ended without an ad.
        assertTrue(loader.isAdLoaded())
        assertFalse(loader.isAdShowing())
    }

    @Test
    fun premiumUsersGetNoRequestAndTheScreenStillMovesOn() {
        AdsSettings.adsEnabled = false
        val manager = AdManager()
        manager.addAdUnits(listOf(AdPlacement("inter-unit", "INTER_MAIN", "admob")))
        val results = ArrayList<Boolean>()

        manager.showAd(activity, { results.add(it) }, {})
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), results)
        // Neither shown nor loaded, so no request went out at all.
        assertFalse(manager.ads.single().isShown)
        assertFalse(manager.ads.single().isAdLoaded())
    }

    @Test
    fun splashInterstitialWaitsForItsLoadsAndLeavesOnceTheyEndOrTimeRunsOut() {
        var nextScreen = 0
        // nextScreen counts each time the splash lets the app move on; it must rise once per exit.
        val splash = InterstitialAdManager(listOf(OpenConfig("open-unit", "admob", 1, "inter"))) { nextScreen++ }

        // Nothing loaded yet, within the session: it waits and retries instead of leaving.
        splash.showIfReady(activity, 5_000L)
        assertEquals(0, nextScreen)

        // The loads end without fill: on the next try nothing is pending, so it leaves once.
        splash.adLoaders.forEach { it.load(activity, null) }
        // One second of looper time lets the scheduled retry run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, nextScreen)

        // Past the session limit it leaves at once, whatever the loaders say.
        val late = InterstitialAdManager(listOf(OpenConfig("open-unit", "admob", 1, "inter"))) { nextScreen++ }
        late.showIfReady(activity, 151_001L)
        assertEquals(2, nextScreen)
    }
}
