package core

import ads.fragment.AdCallbacks
import android.content.Intent

/** Starts another screen from a host screen; callback gets (requestCode, data) once it returns RESULT_OK. */
object ResultLauncher {
    fun start(host: AdCallbacks, intent: Intent, requestCode: Int, callback: (Int, Intent?) -> Unit) {
        AdCallbacks.launch(host, intent, requestCode, callback)
    }
}
