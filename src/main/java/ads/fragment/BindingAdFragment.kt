/*
 * Provides a base fragment that inflates a view binding, runs an initialization sequence and
 * passes progress, ad and toast requests to the hosting activity. onCreateView stores the binding
 * that onViewCreated and subclass code read through binding. Launches that expect a result are
 * stored as (request code, success callback, error callback) entries. onActivityResult uses the
 * result code to run and remove the matching entries. A network monitor is created by the first
 * requestAd call and has its listeners unregistered in onDestroy.
 */
package ads.fragment

import ads.interstitial.AdHost
import ads.interstitial.BaseFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import app.ui.ToastHelper
import com.valdaza.minebex.R

abstract class BindingAdFragment<Binding : ViewBinding> : BaseFragment(), BindingHost<Binding>, AdCallbacks {

    /**
     * Stays null when requestAd runs while the fragment has no context, and a later call with a
     * context creates it.
     */
    private var adLoader: NetworkMonitor? = null
    /**
     * Set in onCreateView, and reading it or binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: Binding
    var initialized = false
    /**
     * Several entries may share one request code, and a single result consumes all of them. The
     * list is allocated only on first use.
     */
    private val pendingResults = lazy { ArrayList<Triple<Int, (requestCode: Int, data: Intent?) -> Unit, (requestCode: Int) -> Unit>>() }

    fun getPendingResults() = pendingResults.value

    val binding: Binding
        get() = mViewBinding

    /**
     * Returns true only if the active network reports cellular, Wi-Fi or ethernet transport. It
     * returns false when the fragment has no context or there is no active network.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivityManager?.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        return if (capabilities != null) {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            false
        }
    }

    /**
     * Later calls reuse the same monitor and add another listener to it.
     */
    fun requestAd(networkListener: NetworkMonitor.NetworkListener) {
        if (adLoader == null) {
            adLoader = context?.let { NetworkMonitor(it) }
        }
        adLoader?.addListener(networkListener)
    }

    fun setOkResult(data: Intent?) {
        (activity?.setResult(Activity.RESULT_OK, data)) ?: activity?.setResult(Activity.RESULT_OK)
    }

    /**
     * Both methods do nothing and return null unless the host activity is a BaseActivity.
     */
    fun requestProgress(mode: BaseActivity.ProgressMode) = (activity as? BaseActivity)?.showProgress(mode)

    fun dismissProgress(mode: BaseActivity.ProgressMode) = (activity as? BaseActivity)?.dismissProgress(mode)

    /**
     * Used when the caller passes no error callback, so every stored entry has a callable third
     * element.
     */
    private object IgnoreIntCallback: (Int) -> Unit {
        override fun invoke(requestCode: Int) {

        }
    }

    fun showToast(messageId: Int) {
        ToastHelper.show(context, messageId, 0)
    }

    fun showToastMessage(message: String) {
        ToastHelper.showMessage(context, 0, message)
    }

    /**
     * Nothing is stored when callback is null, so errorCallback is dropped as well. For example,
     * launchForResult(i, 7, cb, null) stores Triple(7, cb, IgnoreIntCallback).
     */
    final override fun launchForResult(intent: Intent, requestCode: Int, callback: ((requestCode: Int, data: Intent?) -> Unit)?, errorCallback: ((requestCode: Int) -> Unit)?) {
        val finalErrorCallback = errorCallback ?: IgnoreIntCallback
        startActivityForResult(intent, requestCode)
        callback?.let { pendingResults.value.add(Triple(requestCode, it, finalErrorCallback)) }
    }

    final override fun startActivityWithCallback(intent: Intent, requestCode: Int, onResultSuccess: ((Int, Intent?) -> Unit)?, onResultFailed: ((Int) -> Unit)?) =
        launchForResult(intent, requestCode, onResultSuccess, onResultFailed)

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached.
     */
    final override fun getActivityContext(): Context = requireActivity()

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AnimationUtils.loadAnimation(activity, R.anim.slide_in_left)
        AnimationUtils.loadAnimation(activity, R.anim.slide_out_right)
        Resources.getSystem().configuration.locales[0]!!.language
    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch to every pending callback registered for this request code, newest first
        if (resultCode == Activity.RESULT_OK) {
            // Reverse order keeps removeAt(i) from shifting entries not yet visited. With [A(5),
            // B(7), C(5)] and a result for 5, C runs and is removed, then A does, and B stays.
            for (i in pendingResults.value.indices.reversed()) {
                if (pendingResults.value[i].first == requestCode) {
                    pendingResults.value[i].second(requestCode, data)
                    pendingResults.value.removeAt(i)
                }
            }
        } else {
            // Every non-OK code, including RESULT_CANCELED, goes to the error callbacks.
            for (i in pendingResults.value.indices.reversed()) {
                if (pendingResults.value[i].first == requestCode) {
                    pendingResults.value[i].third(requestCode)
                    pendingResults.value.removeAt(i)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onViewCreated, because the init steps there and subclass code read
        // binding.
        mViewBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners added through requestAd are released here, not in onDestroyView.
        adLoader?.unregisterAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While initialized stays false, the four steps run on every view creation, in this
        // order.
        if (!initialized) {
            initViews()
            initData()
            initListener()
            setupLoadingAds()
        }
    }

    fun goBack() {
        activity?.onBackPressed()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Passes NoOpAction as the third argument and does nothing unless the host is a
         * BaseActivity.
         */
        fun BindingAdFragment<*>.loadAd(placementId: String, callback: ((Int) -> Unit)?) {
            (activity as? BaseActivity)?.loadAd(placementId, callback, NoOpAction)
        }

        /**
         * Passes an empty lambda as the third argument and does nothing unless the host implements
         * AdHost.
         */
        fun BindingAdFragment<*>.showAd(placementId: String?, showCallback: (Int) -> Unit) {
            (activity as? AdHost)?.showAd(placementId, showCallback, {})
        }

        fun BindingAdFragment<*>.showProgress() {
            requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }

        @JvmStatic
        fun BindingAdFragment<*>.showOnlyProgress() {
            dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }
    }
}

/** The progress spinner of the hosting screen, for callers outside the fragment's class. */
fun BindingAdFragment<*>.showProgress() = requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)

/**
 * Hides the spinner shown in ONLY_PROGRESS mode, and only has an effect when the host is a
 * BaseActivity.
 */
fun BindingAdFragment<*>.hideProgress() = dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
