/*
 * Decodes images into bitmaps. Files are subsampled toward a 200-pixel limit and rotated upright
 * from their EXIF orientation, while assets are decoded in full and then optionally resized.
 * decodeSampledBitmap relies on readExifRotation, which turns any EXIF failure into no rotation.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import sticker.actions.AppContext
import java.io.IOException

fun decodeSampledBitmap(pathName: String): Bitmap? {
    return try {
        val options = BitmapFactory.Options()
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)

        var scale = 1
        var width = options.outWidth
        var height = options.outHeight
        val maxSize = 200

        options.inJustDecodeBounds = false
        options.inSampleSize = scale

        val result: Bitmap
        // Images smaller than maxSize on both sides are decoded without subsampling
        if (width < maxSize && height < maxSize) {
            result = BitmapFactory.decodeFile(pathName, BitmapFactory.Options())
        } else {
            // Each pass halves both sides and doubles the sample size while both halves still
            // exceed maxSize. For example, 1600x1200 becomes 800x600 (scale 2), then 400x300
            // (scale 4), and stops there because 200 is not above 200. If one side is already
            // small, scale stays 1.
            while ((width / 2) > maxSize && (height / 2) > maxSize) {
                width /= 2
                height /= 2
                scale *= 2
            }
            options.inSampleSize = scale
            result = BitmapFactory.decodeFile(pathName, options)
        }

        val orientation = readExifRotation(pathName)
        if (orientation != 0.0f) {
            val matrix = Matrix()
            matrix.setRotate(orientation)
            val bitmap = Bitmap.createBitmap(
                result,
                0,
                0,
                result.width,
                result.height,
                matrix,
                true
            )
            // The unrotated source is recycled once the rotated copy exists, so callers only ever
            // hold the new bitmap.
            result.recycle()
            bitmap
        } else result
    } catch (ex: Exception) {
        // Any exception while decoding or rotating is logged, and the function returns null.
        ex.printStackTrace()
        Log.e("decodeFileToBitmap", ex.message ?: "")
        null
    }
}

fun loadAssetBitmap(filePath: String, reqWidth: Int?, reqHeight: Int?): Bitmap? {
    Log.e("getBitmapFromAsset", "filePath $filePath")
    var bitmapImage: Bitmap? = null
    try {
        // use closes the stream right after decoding, before any scaling happens.
        var stream = AppContext.appContext.assets.open(filePath)
        
        // Decode at the original size
        val originalBitmap = stream.use { BitmapFactory.decodeStream(it) }
        bitmapImage = originalBitmap
        
        // Scale the bitmap if requested
        if (reqWidth != null && reqWidth > 0 && reqHeight == null && reqWidth < originalBitmap.width) {
            // A width-only request keeps the aspect ratio and only shrinks. A width of 100 on a
            // 400x300 asset gives 100x75, while a width at or above the original leaves the bitmap
            // unchanged.
            val scaleHeight = (reqWidth.toFloat() / originalBitmap.width.toFloat()) * originalBitmap.height
            bitmapImage = Bitmap.createScaledBitmap(originalBitmap, reqWidth, scaleHeight.toInt(), false)
            // createScaledBitmap may return the same instance, so the original is recycled only
            // when a new bitmap was made.
            if (originalBitmap != bitmapImage) {
                originalBitmap.recycle()
            }
        } else if (reqWidth != null && reqHeight != null && reqWidth > 0 && reqHeight > 0) {
            // When both sizes are positive, the bitmap is forced to exactly that size, whatever
            // its aspect ratio.
            bitmapImage = Bitmap.createScaledBitmap(originalBitmap, reqWidth, reqHeight, false)
            if (originalBitmap != bitmapImage) {
                originalBitmap.recycle()
            }
        }
    } catch (ex: IOException) {
        Log.e("getBitmapFromAsset", ex.toString())
    }

    return bitmapImage
}

/**
 * Maps the EXIF orientation to degrees; flips, undefined tags and any read error all give 0.
 */
fun readExifRotation(absolutePath: String): Float {
    return try {
        val exifInterface: ExifInterface = ExifInterface(absolutePath)
        when (exifInterface.getAttributeInt(
            "Orientation",
            ExifInterface.ORIENTATION_UNDEFINED
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90.0f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180.0f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270.0f
            else -> 0.0f
        }
    } catch (e: Exception) {
        0.0f
    }
}
