/*
 * Opens the settings activity and follows two of its entries. The free-trial row leads into the
 * premium screen, and the language row leads into the language screen and back. Each target
 * activity is built from the intent that settings started, so the test checks the intent's target
 * as well as the opened screen's state.
 */
package com.valdaza.minebex.ui.setting

import android.os.Looper
import android.view.View
import app.binding.PremiumBinding
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.language.LanguageActivity
import com.valdaza.minebex.ui.premium.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    /**
     * This is built as a field, and JUnit creates a new test instance per test, so each test gets
     * its own settings activity.
     */
    private val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @After
    fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    @Test
    fun theFreeTrialEntryOpensThePremiumScreenWithEveryPlanOpen() {
        // An unpaid user sees the purchase row, not the premium-ready one.
        assertEquals(View.VISIBLE, settings.binding.lnPurchase.visibility)
        settings.binding.tvFreeTrial.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PremiumActivity::class.java.name, intent.component?.className)

        val premium = Robolectric.buildActivity(PremiumActivity::class.java, intent).setup().get()
        val binding = premium.binding as PremiumBinding
        assertFalse(PremiumSettings.isPremium())
        assertFalse(premium.isFinishing)
        assertTrue(binding.btnOneMonth.isEnabled && binding.btnOneYear.isEnabled && binding.btnLifetime.isEnabled)
        assertTrue(binding.tvDescription.text.toString(), binding.tvDescription.text.endsWith("to our privacy policy"))
    }

    @Test
    fun theLanguageEntryOpensTheLanguageScreenWhoseBackReturnsToSettingsAndWhoseDoneKeepsTheStoredLanguage() {
        // Settings is reached from the main screen, after the first run's language choice.
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        // fr is the value the done button must leave in place.
        SharedPrefs.getInstance().putValue("fr", "KEY_LANGUAGE")
        settings.binding.lnLanguage.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component?.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        assertFalse(language.isFinishing)
        val back = language.findViewById<View>(R.id.icon_view)!!
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        // Back finishes only the language screen, and settings stays open beneath it.
        assertTrue(language.isFinishing)
        assertFalse(settings.isFinishing)

        // Done without a new pick keeps the stored language.
        settings.binding.lnLanguage.performClick()
        val again = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val done = again.findViewById<View>(R.id.rate_button)!!
        val end = System.currentTimeMillis() + 20_000
        // The done button may appear only after a delay. The loop advances the main looper's clock
        // 100 ms at a time, for up to 20 seconds of wall time, until the button is shown.
        while (!done.isShown && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        done.performClick()
        assertTrue(again.isFinishing)
        // The stored language is read with an empty default, so a cleared key would fail the
        // comparison with fr.
        assertEquals("fr", SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE"))
    }
}
