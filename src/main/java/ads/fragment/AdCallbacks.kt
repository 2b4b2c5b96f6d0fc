package ads.fragment

import android.content.Context
import android.content.Intent

/**
 * A screen (BaseActivity or BindingAdFragment) that starts other activities and hands their
 * results back: onResultSuccess gets (requestCode, data) on RESULT_OK, onResultFailed gets the
 * request code on any other result.
 */
interface AdCallbacks {
    fun getActivityContext(): Context

    fun startActivityWithCallback(
        intent: Intent,
        requestCode: Int,
        onResultSuccess: ((Int, Intent?) -> Unit)?,
        onResultFailed: ((Int) -> Unit)?,
    )

    fun launchForResult(
        intent: Intent,
        requestCode: Int,
        callback: ((requestCode: Int, data: Intent?) -> Unit)?,
        errorCallback: ((requestCode: Int) -> Unit)?,
    )

    /** Starts intent from host; onResult runs once the started activity returns RESULT_OK. */
    object ActivityLauncher {
        fun launch(
            host: AdCallbacks,
            intent: Intent,
            requestCode: Int,
            onResult: ((Int, Intent?) -> Unit)?,
            onCancel: ((Int) -> Unit)? = null,
        ) {
            host.launchForResult(intent, requestCode, onResult, onCancel)
        }
    }

    companion object {
        fun launch(
            host: AdCallbacks,
            intent: Intent,
            requestCode: Int,
            onResult: ((Int, Intent?) -> Unit)?,
            onCancel: ((Int) -> Unit)? = null,
        ) = ActivityLauncher.launch(host, intent, requestCode, onResult, onCancel)
    }
}
