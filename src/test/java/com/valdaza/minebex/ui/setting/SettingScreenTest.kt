package com.valdaza.minebex.ui.setting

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

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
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
    }

    @Test
    fun theLanguageEntryOpensTheLanguageScreenWhoseBackReturnsToSettings() {
        // Settings is reached from the main screen, after the first run's language choice.
        SharedPrefs.getInstance().putValue(false, "KEY_FIRST_LANGUAGE")
        settings.binding.lnLanguage.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component?.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        assertFalse(language.isFinishing)
        val back = language.findViewById<View>(R.id.icon_view)!!
        assertEquals(View.VISIBLE, back.visibility)
        back.performClick()
        assertTrue(language.isFinishing)
        assertFalse(settings.isFinishing)
    }
}
