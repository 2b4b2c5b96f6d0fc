/*
 * Finishes the host Activity with RESULT_OK and ignores the path it is given; a context that is
 * not an Activity does nothing.
 */
package com.valdaza.minebex.ui.share

import android.app.Activity
import android.content.Context

class FinishActivityAction(private val context: Context) : (String) -> Unit {
    override fun invoke(path: String) {
        if (context is Activity) {
            context.also {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
