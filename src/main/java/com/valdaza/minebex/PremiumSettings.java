/*
 * Reads and writes app settings through SharedPrefs: language, output quality and three separate
 * premium flags. isPremium is the OR of the three flags. Each setter stores its flag and posts a
 * PurchaseChangeEvent on the default EventBus when the prior combined status differs from the new
 * flag. It then sets AdsSettings.adsEnabled to the opposite of the combined status.
 */
package com.valdaza.minebex;

import ads.interstitial.AdsSettings;

import unnamed.ViewUtilsKt;
import app.di2.PurchaseChangeEvent;

import org.greenrobot.eventbus.EventBus;

public final class PremiumSettings {
  public static String getLanguage() {
    final SharedPrefs.Companion companion = SharedPrefs.Companion;
    final String s = "";
    return (String) companion.getInstance().getValueOrDefault(s, String.class, "KEY_LANGUAGE");
  }

  public static int getQuality() {
    final MyApplication.Companion companion = MyApplication.Companion;
    final SharedPrefs.Companion companion2 = SharedPrefs.Companion;
    // Devices with less than 1500 MB are limited to 1920.
    if (ViewUtilsKt.getMemoryInfo(companion.getAppContext()).availMem / 1048576.0f < 1500.0f) {
      return 1920;
    }
    // With enough memory the stored KEY_QUALITY_SETTING is returned, or 4020 when none is stored.
    Integer n = 4020;
    return ((Number) companion2.getInstance().getValueOrDefault(n, int.class, "KEY_QUALITY_SETTING")).intValue();
  }

  public static boolean isPremiumApp() {
    final SharedPrefs.Companion companion = SharedPrefs.Companion;
    final Boolean value = false;
    return (boolean) companion.getInstance().getValueOrDefault(value, boolean.class, "KEY_PREMIUM_APP");
  }

  public static boolean isPremiumOneMonth() {
    final SharedPrefs.Companion companion = SharedPrefs.Companion;
    final Boolean value = false;
    return (boolean) companion.getInstance().getValueOrDefault(value, boolean.class, "KEY_PREMIUM_APP_ONE_MONTH");
  }

  public static boolean isPremiumOneYear() {
    final SharedPrefs.Companion companion = SharedPrefs.Companion;
    final Boolean value = false;
    return (boolean) companion.getInstance().getValueOrDefault(value, boolean.class, "KEY_PREMIUM_APP_ONE_YEAR");
  }

  public static boolean isPremium() {
    return isPremiumApp() || isPremiumOneYear() || isPremiumOneMonth();
  }

  public static void setPremiumApp(boolean premium) {
    // Turning the flag on also stores false under KEY_IS_SHOW_TRIAL; turning it off leaves that
    // key alone.
    if (premium) {
      SharedPrefs.Companion.getInstance().putValue(false, "KEY_IS_SHOW_TRIAL");
    }
    // The combined status is read before the write so it can be compared with the new value.
    final boolean isPremium = isPremium();
    SharedPrefs.Companion.getInstance().putValue(premium, "KEY_PREMIUM_APP");
    // The old combined status is compared with this one flag; e.g. with the one-year flag set,
    // setPremiumApp(false) still posts an event, carrying true.
    if (isPremium != premium) {
      final PurchaseChangeEvent obj = new PurchaseChangeEvent(isPremium());
      EventBus.getDefault().post(obj);
    }
    // Ads are re-derived from all three flags, so clearing one flag keeps ads off while another
    // flag is still set.
    AdsSettings.adsEnabled = !isPremium();
  }

  /**
   * Unlike the other two setters, this one never touches KEY_IS_SHOW_TRIAL.
   */
  public static void setPremiumOneMonth(boolean premium) {
    final boolean isPremium = isPremium();
    SharedPrefs.Companion.getInstance().putValue(premium, "KEY_PREMIUM_APP_ONE_MONTH");
    if (isPremium != premium) {
      final PurchaseChangeEvent obj = new PurchaseChangeEvent(isPremium());
      EventBus.getDefault().post(obj);
    }
    AdsSettings.adsEnabled = !isPremium();
  }

  public static void setPremiumOneYear(boolean premium) {
    if (premium) {
      SharedPrefs.Companion.getInstance().putValue(false, "KEY_IS_SHOW_TRIAL");
    }
    final boolean isPremium = isPremium();
    SharedPrefs.Companion.getInstance().putValue(premium, "KEY_PREMIUM_APP_ONE_YEAR");
    if (isPremium != premium) {
      final PurchaseChangeEvent obj = new PurchaseChangeEvent(isPremium());
      EventBus.getDefault().post(obj);
    }
    AdsSettings.adsEnabled = !isPremium();
  }
}
