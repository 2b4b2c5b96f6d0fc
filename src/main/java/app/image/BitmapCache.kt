/*
 * Holds a mutable string-keyed bitmap map, shared through the companion's instance.
 */
package app.image

import android.graphics.Bitmap

class BitmapCache {
    companion object {
        val instance = BitmapCache()
    }

    val bitmaps = mutableMapOf<String, Bitmap>()
}
