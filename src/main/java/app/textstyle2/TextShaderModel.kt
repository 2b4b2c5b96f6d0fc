/*
 * A data class describing one shader option by id, kind, image location and selection flag;
 * loadBitmap returns its image through the shared BitmapCache.instance.
 */
package app.textstyle2

import android.graphics.Bitmap
import app.image.BitmapCache
import app.image.BitmapUtils

data class TextShaderModel(
    val id: String = "",
    val type: ShaderKind = ShaderKind.NORMAL,
    val imageUri: String = "",
    val imagePath: String = "",
    val  selected:Boolean = false
    ) {

    enum class ShaderKind {
        NONE,
        NORMAL
    }
    /**
     * Looks up the cache under imageUri but decodes from imagePath on a miss, so models with the
     * same imageUri share one bitmap; a failed decode returns null and caches nothing, so the next
     * call decodes again.
     */
    fun loadBitmap():Bitmap?{
        val cache = BitmapCache.instance
        val url = imageUri
        val bitmaps = cache.bitmaps
        var bitmap = bitmaps[url]
        // Drop recycled entries so they get decoded again
        if (bitmap == null || bitmap.isRecycled) {
            bitmaps.remove(url)
            bitmap = null
        }
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeAsset(
                imagePath,
            )
            if (bitmap != null && !bitmap.isRecycled) {
                cache.bitmaps[url] = bitmap
            }
        }
        return bitmap
    }
}
