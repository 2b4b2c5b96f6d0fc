package util

import android.graphics.Bitmap
import android.util.LruCache

/** Bitmap cache whose size is counted in kilobytes. */
class MemoryCache(maxSizeKb: Int) : LruCache<String, Bitmap>(maxSizeKb) {
    override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount / 1024
}
