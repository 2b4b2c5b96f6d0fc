package ads.interstitial

import android.app.Activity
import android.app.Dialog
import app.ads.AdmobInterLoader
import app.ads3.AdController
import app.ads3.EmptyUnitAction
import app.ads4.OpenConfig
import openads.OpenAppAd

class InterstitialAdManager(
    private val adConfigs: List<OpenConfig>,
    private val onNextScreen: () -> Unit = {}
) {

    val adLoaders = mutableListOf<AdController>() // super class chung cho mọi loader
    // 151 s; once the elapsed time passes this, showIfReady goes straight to the next screen.
    private val sessionLimitMillis = 151_000L
    private val minIntervalMillis = 10_000L
    // Retries measure elapsed time from this value, so the first retry counts from when this
    // manager was constructed.
    var lastShownMillis = System.currentTimeMillis()
    private var currentDialog: Dialog? = null

    init {
        // tạo các loader dựa theo config
        adConfigs.forEach { config ->
            when (config.adNetwork) {
                "admob" -> {
                    // Only "admob" configs create loaders. Type "open" becomes OpenAppAd and any
                    // other type an interstitial loader, in config order.
                    when(config.adType){
                        "open"-> adLoaders.add(OpenAppAd(config.adId))
                        else -> adLoaders.add(AdmobInterLoader(config.adId))
                    }
                }
            }
        }
    }

    fun showIfReady(activity: Activity, sessionMillis: Long) {
        // Quá giới hạn thời gian hoặc quảng cáo bị tắt → sang màn tiếp
        if (sessionMillis > sessionLimitMillis || !AdsSettings.adsEnabled) {
            onNextScreen()
            return
        }

        val lastLoader = adLoaders.lastOrNull()
        val readyLoader = adLoaders.firstOrNull { it.isAdShowing() }
        // True when at least one loader reports not loaded; when every loader is loaded and none has
        // an ad ready to show, the first branch skips to the next screen.
        val loading = adLoaders.count { !it.isAdLoaded() } >0

        when {
            !loading && readyLoader == null -> {
                // Không có loader nào chưa load xong và không có quảng cáo sẵn sàng → skip
                onNextScreen()
            }
            lastLoader?.isAdShowing() == true -> {
                try {
                    // The dialog is created once and reused on later calls. A failure here is only
                    // logged, so the delayed show below still runs.
                    if (currentDialog == null) {
                        currentDialog = AdsSettings.dialogFactory.createDialog(activity, AdFormat.AdType.INTER)
                    }
                    if (currentDialog is AdDialog) {
                        (currentDialog as AdDialog).setCountdown(AdsSettings.dialogFactory.countdownSeconds)
                    }
                    currentDialog?.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Dismiss dialog sau 1s rồi show quảng cáo
                ActivityUtils.postDelayed(1000){
                    currentDialog?.dismiss()
                    lastLoader.show(activity, { onNextScreen() }, EmptyUnitAction)
                }
            }
            // Needs at least 10 s elapsed, plus a loader that already reports an ad showing.
            sessionMillis >= minIntervalMillis && readyLoader != null -> {
                readyLoader.show(activity, { onNextScreen() }, EmptyUnitAction)
            }
            else -> {
                // Chưa đủ interval hoặc chưa có quảng cáo sẵn sàng → retry sau 1s
                ActivityUtils.postDelayed(1000 ){
                    // Each retry passes a larger elapsed time, so the loop ends once it exceeds
                    // 151 000 ms or ads are disabled.
                    showIfReady(activity, System.currentTimeMillis() - lastShownMillis)
                }
            }
        }
    }
}
