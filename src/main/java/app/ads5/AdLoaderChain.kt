/*
 * Loads ad entries one after another from a list, stopping at the first success and reporting
 * false once every entry has failed.
 */
package app.ads5

import android.app.Activity
import app.ads2.AdLoader
import app.ads2.AdLoader.LoadListener
import app.ads4.OpenConfig

class AdLoaderChain {
    class ChainEntry(val config: OpenConfig, val loader: AdLoader)

    val entries = HashMap<String, ChainEntry>()
    val names = HashMap<String, String>()

    // Loads the entry at index i and falls through to the next entry on failure.
    fun loadAt(activity: Activity, list: List<ChainEntry>, i: Int, listener: LoadListener) {
        /**
         * An empty list or an index past the end reports false at once, without loading anything.
         */
        if (i >= list.size) {
            listener.onResult(false)
            return
        }
        val entry = list.getOrNull(i)
        /**
         * A negative index yields no entry, so a FallbackAdLoader fails it and the chain moves on
         * to i + 1.
         */
        val loader: AdLoader = if (entry != null) entry.loader else FallbackAdLoader()
        loader.load(activity, object : LoadListener {
            override fun onResult(success: Boolean) {
                if (success == false) {
                    // With three entries, a failure at i = 2 reports false here instead of
                    // recursing to a fourth.
                    if (list.size - 1 == i) {
                        listener.onResult(false)
                    } else {
                        loadAt(activity, list, i + 1, listener)
                    }
                } else {
                    listener.onResult(true)
                }
            }
        })
    }
}
