/*
 * Holds one shared map from string keys to loaded Typeface objects, reached through instance.
 */
package app.sticker.text

import android.graphics.Typeface

class TypefaceCache {
    @JvmField
    val typefaceCache = HashMap<String, Typeface>()

    companion object {
        @JvmField
        val instance = TypefaceCache()
    }
}
