/*
 * A result callback that does nothing, with one shared instance kept in the companion for reuse.
 */
package app.imagepicker

import android.content.Intent

class IgnoreResultCallback : (Int, Intent?) -> Unit {
    override fun invoke(requestCode: Int, data: Intent?) {
        // The result is ignored
    }

    companion object {
        val instance = IgnoreResultCallback()
    }
}
