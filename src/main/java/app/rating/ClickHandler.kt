/*
 * Handles a click with one of three actions chosen by type, casting the two untyped arguments to
 * what that action needs. Type 0 passes the star rating to the owning RatingDialog. Type 1 closes
 * an AlertDialog and calls a Boolean callback with true. Any other type starts loading an ad for
 * an ImageDialog and puts that dialog into a waiting state. Arguments that do not match the type
 * fail with a ClassCastException when the click happens.
 */
package app.rating

import ads.fragment.ImageDialog
import ads.fragment.ImageDialog.PremiumResultCallback
import ads.interstitial.AdHost
import ads.interstitial.AdHostCallbacks
import ads.interstitial.AdLoadTask
import ads.interstitial.AdResultCallbacks
import ads.interstitial.ImpressedCallBack
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import app.ui.ToastHelper
import app.util3.isNetworkAvailable
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(private val type: Int, private val primaryData: Any, private val secondaryData: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val listStar = primaryData as List<AppCompatImageView>
                val owner = secondaryData as RatingDialog

                // last throws NoSuchElementException when no star is selected. Star tags start at
                // zero, so when the star tagged 2 is the last selected one, the rating passed on
                // is 3.
                val findLast = listStar.last {
                    it.isSelected
                }
                owner.onRated?.invoke((findLast.tag as Int) +1)
                owner.dismiss()
            }
            1 -> {
                val alertDialog = primaryData as AlertDialog
                @Suppress("UNCHECKED_CAST")
                val callBack = secondaryData as (Boolean) -> Unit

                alertDialog.dismiss()
                callBack(true)
            }
            else -> {
                val context = primaryData as Context
                val imageDialog = secondaryData as ImageDialog
                if (!context.isNetworkAvailable()) {
                    ToastHelper.show(context, R.string.no_internet_connection)
                } else {
                    val adHost = context as? AdHost
                    if (adHost != null) {
                        val resultCallback = PremiumResultCallback(imageDialog)
                        // The ad is only loaded when ads are enabled and a loader is set, otherwise report no result
                        if (!adHost.isAdFree() && adHost.adLoader != null) {
                            val onAdShown = AdResultCallbacks(adHost, resultCallback, ImpressedCallBack)
                            val onAdFailed = AdHostCallbacks(adHost)
                            val loadTask = AdLoadTask(onAdShown, onAdFailed)
                            // The load runs in a new coroutine on the Main dispatcher, so onClick
                            // returns before the ad is ready.
                            CoroutineScope(Dispatchers.Main).launch { loadTask() }
                        } else {
                            resultCallback.invoke(false, false)
                        }
                    }
                    // The dialog can no longer be cancelled and secondFrame is disabled, so the
                    // user cannot start a second request while this one is pending.
                    imageDialog.setCancelable(false)
                    imageDialog.binding.textView.setVisibleOr(View.GONE, false)
                    imageDialog.binding.progressBar.setVisibleOr(View.GONE, true)
                    imageDialog.binding.secondFrame.isEnabled = false
                }
            }
        }
    }

}
