/*
 * Base class for the app's screens. Its onCreate applies the saved or default language, inflates
 * the subclass's binding and attaches a keyboard popup. It then registers the permission, storage
 * and camera result launchers, calls initData and, for non-premium users, loads banner,
 * interstitial and rewarded ads through shared static managers that every screen reuses. The
 * launchers are registered in onCreate, so the helpers that launch them work only after it.
 * Activity results go through pendingResults: startActivityWithCallback queues a request code with
 * its success and cancel callbacks, and onActivityResult runs and removes each matching entry.
 */
package ads.fragment

import ads.interstitial.AdHost
import ads.interstitial.AdsSettings
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.MediaScannerConnection
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.viewbinding.ViewBinding
import app.adconfig.AdConfigManager
import app.ads4.AdPlacement
import app.ads5.AdConfigRegistry
import app.ads5.AdManager
import app.ads5.NoOpBooleanCallback
import app.keyboard.InputPopupWindow
import app.keyboard.KeyboardLayoutListener
import language.LanguageManager
import app.reward.RewardAdLoader
import app.ui.ToastHelper
import app.util3.TimestampCache
import app.util3.getPermissionsFor
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.ui.framecategories.FrameCategoriesActivity
import java.io.File

/**
 * Subclasses supply createBinding and may override initData and shouldHideStatusBar; onPause,
 * onStart, onStop and the host callbacks are final, so screens cannot replace them.
 */
abstract class BaseActivity : AdHost(), AdCallbacks {

    /**
     * Assigned from createBinding in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ViewBinding

    /** The screen's binding; a screen may narrow it to its own binding class. */
    open val binding: ViewBinding get() = viewBinding

    /**
     * The cast is unchecked because T is erased, so a wrong T does not fail here; the
     * ClassCastException appears where the caller uses the result as its own binding type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = binding as T
    /**
     * Created in onCreate, shown again in every onResume and dismissed in every onPause.
     */
    var popup: InputPopupWindow? = null

    /**
     * Invoked at the very end of every onResume, after the popup is reshown and the language code
     * is refreshed.
     */
    var resumeCallback: (() -> Unit)? = null

    enum class ProgressMode {
        ONLY_PROGRESS,
        ONLY_PROGRESS_PERCENT,
        PROGRESS_AND_TEXT,
    }

    /* progress listeners keyed by id */
    val progressListeners = HashMap<Int, (Int, Int) -> Unit>()
    /**
     * Only the listener stored under the given key runs, and it receives that key back along with
     * the percent; for example dispatchProgress(2, 40) calls progressListeners[2](2, 40). A key
     * with no listener is silently ignored.
     */
    fun dispatchProgress(word: Int, percent: Int) {
        progressListeners[word]?.invoke(word, percent)
    }

    val percentListeners = ArrayList<(Int) -> Unit>()

    /**
     * Holds the device's system language code, read from Resources.getSystem(), so it reflects the
     * system setting rather than the language set by applyLanguage.
     */
    var currentLanguage: String = ""

    var progressDialog: AlertDialog? = null
    var progressTextDialog: AlertDialog? = null
    var percentDialog: LottieProgressDialog? = null

    /**
     * Target file of the current camera capture; the camera-permission callback sets it just
     * before launching, and the capture callback dereferences it with !!.
     */
    var outputFile: File? = null

    lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>
    lateinit var askStoragePermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var mAskCheckPermissionCamera: ActivityResultLauncher<Array<String>>

    /**
     * Lazy, so the dialog controller is built only the first time requestPermissionsOrOpenSettings
     * needs the settings prompt.
     */
    val permissionHelper: SimpleDialogController by lazy { SimpleDialogController(this) }
    lateinit var networkChangeListener: NetworkMonitor

    /**
     * onFileSelected is called by FileCallbackAction after a media scan, onFileCaptured right
     * after a successful capture, and onStoragePermissionResult by the storage launcher.
     */
    var onFileSelected: ((String, Uri) -> Unit)? = null
    var onFileCaptured: ((String, Uri) -> Unit)? = null
    var onStoragePermissionResult: ((Boolean) -> Unit)? = null

    open fun initData() {}
    open fun shouldHideStatusBar(): Boolean = false
    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    /** Result of the last request made through requestPermissionsLauncher: all granted or not. */
    var onResult = false

    /* ------------------------ lifecycle ----------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLanguage()
        // The shared ad format's label and description are refreshed from string resources on
        // every screen creation, after the language has been applied.
        AdsSettings.adFormat.apply {
            label = getString(R.string.ads_label)
            description = getString(R.string.label_desc)
        }
        // requestWindowFeature must run before setContentView; Android throws
        // AndroidRuntimeException if it is called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        /* inflate layout */
        viewBinding = createBinding(layoutInflater)
        // Uses binding rather than viewBinding, so a subclass that overrides binding decides what
        // is displayed.
        setContentView(binding.root)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        popup =
            InputPopupWindow(this).apply {
                heightListeners += object : InputPopupWindow.HeightListener {
                    override fun onHeightChanged(height: Int) {
                    // Positive heights do nothing; only a height of zero or less shows ads, and
                    // then only for non-premium users and not on FrameCategoriesActivity.
                    if (height > 0) {
                    } else {
                        if (this@BaseActivity !is FrameCategoriesActivity && !PremiumSettings.isPremium()) {
                            adManager?.showAds()
                        }
                    }
                    }
                }
            }

        if (shouldHideStatusBar()) {
            setFullScreen()
        }

        // The first locale of the system configuration, the same source onResume checks again.
        val currentLocale = Resources.getSystem().configuration.locales[0]
        currentLanguage = currentLocale.language

        // Listeners added through addNetworkListener are released together in onDestroy.
        networkChangeListener = NetworkMonitor(this)

        // This callback only stores the outcome in onResult and calls nothing else, so a caller
        // must read onResult afterwards to learn the answer.
        requestPermissionsLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
            ) { result: Map<String?, Boolean?> ->
                var allGranted = true
                // A null or false value counts as denied and stops the scan at the first one; an
                // empty result map leaves allGranted true.
                for (isGranted in result.values) {
                    if (isGranted != true) {
                        allGranted = false
                        break
                    }
                }

                if (allGranted) {
                    /* All permissions are granted */
                    onResult = true
                } else {
                    /* one or more are denied */
                    onResult = false
                }
            }

        // all on an empty map is true, so an empty result is reported to the callback as granted.
        askStoragePermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
            ) { granted ->
                onStoragePermissionResult?.invoke(granted.all { it.value })
            }

        takePictureLauncher =
            registerForActivityResult(
                ActivityResultContracts.TakePicture(),
            ) { success ->
                if (success) {
                    // onFileCaptured gets the path and a file Uri from toUri(), while the camera
                    // itself was handed a FileProvider content Uri for the same file.
                    onFileCaptured?.invoke(outputFile!!.path, outputFile!!.toUri())
                    // Once scanned, the photo is in the gallery and goes on to onFileSelected.
                    MediaScannerConnection.scanFile(this, arrayOf(outputFile!!.path), null, MediaScanListener(this))
                }
            }

        // With the camera permission granted, the camera takes the photo into a new file of the
        // camera folder.
        mAskCheckPermissionCamera =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
            ) { granted ->
                if (granted.all { it.value }) {
                    val cameraDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                    // The mkdirs result is ignored; it returns false when the folder already
                    // exists.
                    cameraDir.mkdirs()
                    // Each capture gets a fresh name of the form IMG_<current millis>.jpg, so
                    // earlier photos are not overwritten.
                    outputFile = File(cameraDir, "IMG_" + System.currentTimeMillis() + ".jpg")
                    // The FileProvider authority is the package name, so the manifest's provider
                    // must declare exactly that authority; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    takePictureLauncher.launch(FileProvider.getUriForFile(this, packageName, outputFile!!))
                } else {
                    showPermissionDeniedToast()
                }
            }

        // Runs after the binding and all launchers exist, so initData may use them, but before any
        // ads are set up.
        initData()

        /* banner ads ------------------------------------------------- */
        val bannerPlacements = getBannerAdUnits()
        if (!PremiumSettings.isPremium()) {
            // bannerInstance is shared across screens: the first screen creates it and later
            // screens reuse it and add their own units.
            if (AdManager.bannerInstance == null) {
                AdManager.bannerInstance = AdManager()
            }
            val manager = AdManager.bannerInstance!!
            bannerAdManager = manager
            manager.addAdUnits(bannerPlacements)
            bannerAdManager?.let {
                // Every ad held by the shared manager is loaded, including units that earlier
                // screens added.
                for (ad in it.ads) {
                    ad.load(this, NoOpBooleanCallback)
                }
            }
        }

        /* interstitial ads ------------------------------------------- */
        val interstitialPlacements = getInterstitialAdUnits()
        if (!PremiumSettings.isPremium()) {
            if (AdManager.interstitialInstance == null) {
                AdManager.interstitialInstance = AdManager()
            }
            val manager = AdManager.interstitialInstance!!
            interstitialAdManager = manager
            manager.addAdUnits(interstitialPlacements)
            interstitialAdManager?.let {
                for (ad in it.ads) {
                    ad.load(this, NoOpBooleanCallback)
                }
            }
        }

        /* rewarded ads ----------------------------------------------- */
        val rewardPlacements = buildAdUnitList()
        // Premium status is checked separately for each ad block; a premium user leaves all three
        // ad managers unset.
        if (!PremiumSettings.isPremium()) {
            if (AdConfigRegistry.instance == null) {
                AdConfigRegistry.instance = AdConfigRegistry()
            }
            val registry = AdConfigRegistry.instance!!
            rewardAdRegistry = registry
            for (placement in rewardPlacements) {
                // buildAdUnitList yields a single admob placement, so this loop registers at most
                // one loader.
                if (placement.network == "admob") {
                    val ads = registry.ads
                    // only add an ad unit that is not registered yet
                    if (ads.firstOrNull { placement.id == it.id } == null) {
                        ads.add(RewardAdLoader(placement.id, placement.unitName))
                    }
                }
            }
            rewardAdRegistry?.let {
                for (ad in it.ads) {
                    ad.load(this)
                }
            }
        }
        /* ------------------------------------------------------------ */
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the callbacks that addNetworkListener registered on the monitor created in
        // onCreate.
        networkChangeListener.unregisterAll()
    }

    final override fun onPause() {
        super.onPause()
        // The popup is dismissed on every pause; onResume anchors and shows it again.
        popup?.let {
            TimestampCache.trace()
            val globalLayoutListener = KeyboardLayoutListener(it)
            it.contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            it.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        popup?.let {
            TimestampCache.trace()
            // The popup is anchored to the activity's content root; posting the show call delays
            // it until the view is attached, since showAtLocation needs a window token.
            val view = it.activity.findViewById<View>(android.R.id.content)
            it.anchor = view
            view?.post { it.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0) }
        }
        val currentLocale = Resources.getSystem().configuration.locales[0]

        // Remember the system language when it has changed
        if (currentLocale.language != currentLanguage) {
            currentLanguage = currentLocale.language
        }

        resumeCallback?.invoke()
    }

    /**
     * Overridden only to call super and marked final, so subclasses cannot hook onStart or onStop.
     */
    final override fun onStart() {
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
    }

    /* ------------------------- window helpers -------------------------- */

    @Suppress("DEPRECATION")
    fun setFullScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Content is laid out under the status bar; API 26 and later also get dark navigation-bar
        // icons, except on FrameCategoriesActivity.
        window.decorView.systemUiVisibility =
            if (this !is FrameCategoriesActivity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        window.statusBarColor = Color.TRANSPARENT
        // On API 30 and later the insets controller hides the status bar and keeps the navigation
        // bar visible; FLAG_FULLSCREEN below is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
            window.insetsController?.show(WindowInsets.Type.navigationBars())
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
    }

    /* ------------------------- permissions helpers ---------------------- */

    fun requestPermissionsOrOpenSettings() {
        // If any permission in the set has no rationale to show, the user is offered the system
        // settings page; otherwise a toast explains and the set is requested again.
        val deniedForever =
            getPermissionsFor(3).any { perm ->
                !ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
            }
        if (deniedForever) {
            permissionHelper.show {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // ACTION_APPLICATION_DETAILS_SETTINGS expects a package: URI that names this app.
                val uri = Uri.fromParts("package", packageName, null)
                intent.setData(uri)
                startActivity(intent)
            }
        } else {
            ToastHelper.showMessage(this, 0, getString(R.string.permission_required))
            requestPermissionsLauncher.launch(getPermissionsFor(3))
        }
    }

    fun requestStoragePermission(onResult: (Boolean) -> Unit) {
        // Replaces any earlier callback, so when two requests overlap only the latest caller hears
        // the result.
        onStoragePermissionResult = onResult
        askStoragePermissionLauncher.launch(getPermissionsFor(1))
    }

    /* ---------------------- UX helpers --------------------------------- */

    final override fun showPermissionDeniedToast() {
        ToastHelper.show(this, R.string.permission_denied, Toast.LENGTH_SHORT)
    }

    /* Shows the progress dialog for the given mode, creating it on first use. */
    fun showProgress(mode: ProgressMode) {
        // Each mode has its own dialog. The first call creates it without dim or title, on a
        // transparent background, not cancelable, and shows it; later calls show it only if it is
        // hidden.
        when (mode) {
            ProgressMode.ONLY_PROGRESS ->
                progressDialog.let {
                    if (it == null) {
                        progressDialog =
                            AlertDialog.Builder(this).setView(R.layout.layout_progress).create().apply {
                                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                requestWindowFeature(Window.FEATURE_NO_TITLE)
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(false)
                                show()
                            }
                    } else {
                        if (!it.isShowing) {
                            progressDialog?.show()
                        }
                    }
                }

            ProgressMode.PROGRESS_AND_TEXT ->
                progressTextDialog.let {
                    if (it == null) {
                        progressTextDialog =
                            AlertDialog.Builder(this).setView(R.layout.layout_progress_text).create().apply {
                                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                requestWindowFeature(Window.FEATURE_NO_TITLE)
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(false)
                                show()
                            }
                    } else {
                        if (!it.isShowing) {
                            progressTextDialog?.show()
                        }
                    }
                }

            ProgressMode.ONLY_PROGRESS_PERCENT ->
                percentDialog.let {
                    if (it == null) {
                        percentDialog =
                            LottieProgressDialog(this).apply {
                                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                                requestWindowFeature(Window.FEATURE_NO_TITLE)
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(false)
                                show()
                            }
                    } else {
                        if (!it.isShowing) {
                            percentDialog?.show()
                        }
                    }
                }
        }
    }

    /**
     * Does nothing for a mode whose dialog was never created; a dismissed dialog is kept and
     * reused by showProgress.
     */
    fun dismissProgress(mode: ProgressMode) {
        when (mode) {
            ProgressMode.ONLY_PROGRESS -> progressDialog?.dismiss()
            ProgressMode.PROGRESS_AND_TEXT -> progressTextDialog?.dismiss()
            ProgressMode.ONLY_PROGRESS_PERCENT -> percentDialog?.dismiss()
        }
    }

    /* ---------------------- helpers for network ------------------------ */

    fun addNetworkListener(listener: NetworkMonitor.NetworkListener) {
        networkChangeListener.addListener(listener)
    }

    /* ---------------------- activity-result shorthand ------------------ */

    val pendingResults by lazy {
        // Each entry holds a request code, its success callback and its cancel callback;
        // onActivityResult consumes them.
        java.util.ArrayList<Triple<Int, (Int, Intent?) -> Unit, (Int) -> Unit>>()
    }

    final override fun startActivityWithCallback(
        intent: Intent,
        requestCode: Int,
        onResult: ((Int, Intent?) -> Unit)?,
        onCancel: ((Int) -> Unit)?,
    ) {
        startActivityForResult(intent, requestCode)
        // A missing onCancel becomes a no-op. Without onResult nothing is queued, so a cancel
        // callback passed on its own is never stored.
        val cancel = onCancel ?: {}
        onResult?.let { pendingResults += Triple(requestCode, it, cancel) }
    }

    final override fun launchForResult(intent: Intent, requestCode: Int, callback: ((requestCode: Int, data: Intent?) -> Unit)?, errorCallback: ((requestCode: Int) -> Unit)?) =
        startActivityWithCallback(intent, requestCode, callback, errorCallback)

    /** launchForResult under the name the crop and settings screens call. */
    fun launchActivityForResult(intent: Intent, requestCode: Int, callback: ((requestCode: Int, data: Intent?) -> Unit)?, errorCallback: ((requestCode: Int) -> Unit)?) =
        launchForResult(intent, requestCode, callback, errorCallback)

    final override fun getActivityContext(): Context = this

    /* ---------- ADS ---------- */
    final override fun getBannerAdUnits(): ArrayList<AdPlacement> {
        // Every admob id becomes a placement that shares the one smartId; for example ("s", ["a",
        // "b"]) gives (s, a, admob) and (s, b, admob).
        val (smartId, admobIds) = AdConfigManager.getInterstitialAdUnit()
        return admobIds.map { AdPlacement(smartId, it, "admob") }.toCollection(
            ArrayList(),
        )
    }

    final override fun getInterstitialAdUnits(): ArrayList<AdPlacement> {
        // Built the same way as the banner list, but from
        // AdConfigManager.getInterstitialBackAdUnit.
        val (smartId, admobIds) = AdConfigManager.getInterstitialBackAdUnit()
        return admobIds.map { AdPlacement(smartId, it, "admob") }.toCollection(
            ArrayList(),
        )
    }

    /**
     * The placement string is read through the application instance rather than this activity.
     */
    fun buildAdUnitList(): ArrayList<AdPlacement> =
        arrayListOf(
            AdPlacement(
                MyApplication.instance.getString(R.string.reward_placement),
                "common_without_video",
                "admob",
            ),
        )

    final override fun isPremiumUser(): Boolean = PremiumSettings.isPremium()

    final override fun getHostContext(): Context = this

    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK runs success callbacks; any other code, including RESULT_CANCELED, runs
        // the cancel callbacks.
        if (resultCode == RESULT_OK) {
            // Walking the list backwards lets removeAt(i) drop entries without shifting the ones
            // not yet visited; every entry with the same code fires, so two requests queued with
            // code 5 both run and are both removed.
            for (i in pendingResults.indices.reversed()) {
                val (req, ok, _) = pendingResults[i]
                if (req == requestCode) {
                    ok(requestCode, data)
                    pendingResults.removeAt(i)
                }
            }
        } else {
            for (i in pendingResults.indices.reversed()) {
                val (req, _, fail) = pendingResults[i]
                if (req == requestCode) {
                    fail(requestCode)
                    pendingResults.removeAt(i)
                }
            }
        }
    }

    fun applyLanguage() {
        // A stored code is applied when it is non-empty; the lookup defaults to an empty string,
        // and then the language manager's default is used.
        if (SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE").length > 0) {
            val languageCode = SharedPrefs.getInstance().getValueOrDefault("", String::class.java, "KEY_LANGUAGE")
            LanguageManager.getInstance().applyLanguage(this, languageCode)
        } else {
            LanguageManager.getInstance().applyDefaultLanguage(this)
        }
    }

    /** Hands a scanned file to onFileSelected, as its path and content Uri. */
    class FileCallbackAction(val activity: BaseActivity, val path: String?, val uri: Uri?) : () -> Unit {
        override fun invoke() {
            // If either the path or the Uri is null, the callback is skipped.
            if (path != null && uri != null) activity.onFileSelected?.invoke(path, uri)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Both constants are 0.
         */
        const val REQUEST_CODE = DEFAULT_CODE
    }
}
