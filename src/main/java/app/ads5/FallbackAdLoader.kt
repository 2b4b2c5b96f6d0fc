/*
 * Ad loader whose setup does nothing and whose every load reports failure to its listener at once.
 */
package app.ads5

import android.app.Activity
import android.content.Context
import app.ads2.AdLoader
import app.ads2.AdLoader.LoadListener

class FallbackAdLoader : AdLoader() {
    override fun setup(context: Context) {}
    override fun load(activity: Activity, listener: LoadListener) {
        listener.onResult(false)
    }
}
