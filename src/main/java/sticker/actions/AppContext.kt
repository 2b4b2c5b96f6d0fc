/*
 * Holds one shared Context, and reading it before it is assigned throws.
 */
package sticker.actions

import android.content.Context

class AppContext {

    companion object {

        lateinit var appContext: Context

    }

}
