/*
 * Decodes bitmaps from files and app assets, then scales them down, applies EXIF rotation, flips,
 * blurs or clears a thin edge; it also rasterizes SVG assets through Glide. decodeFile2 drives
 * file decoding: it reads bounds first, picks a power-of-two sample size, then rotates by the
 * angle readExifRotation reports. select builds on decodeFile2, and readFileSize uses the same
 * EXIF angle to report displayed dimensions. Several functions catch failures and return null, the
 * unchanged input or a 1×1 size instead of throwing. Functions that recycle an input do so only
 * after drawing or copying it into a new bitmap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import app.util3.TimestampCache
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valdaza.minebex.MyApplication
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import unnamed.ViewUtils

object BitmapUtils {

    /**
     * Result callback for a load, where the path argument carries back the caller's tag so results
     * can be matched to requests.
     */
    interface LoadCallback {
        fun onSuccess(bitmap: Bitmap, path: String)
        fun onFailure(path: String)
    }


    /**
     * Mirrors the bitmap around its centre. A scale of -1 flips that axis, and pivoting at
     * (width/2, height/2) keeps the result in the same bounds; for example, 200×100 with flipH
     * gives postScale(-1, 1, 100, 50). The source is not recycled. With both flags false the
     * matrix is identity, and Bitmap.createBitmap may return the source itself.
     */
    fun flipBitmap(source: Bitmap, flipH: Boolean, flipV: Boolean): Bitmap {
        var bitmap = source
        val m = Matrix()
        m.postScale(
            if (flipH) -1f else 1f,
            if (flipV) -1f else 1f,
            bitmap.width / 2f,
            bitmap.height / 2f
        )
        bitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        return bitmap
    }

    fun blurBitmap(_src: Bitmap?, percent: Float): Bitmap? {
        // Maps percent onto the 0–25 radius range; for example, 40 gives 0.4 × 25 = 10. A percent
        // outside 0–100 returns the source untouched. A radius of 0 passes this check, but
        // ScriptIntrinsicBlur accepts only values above 0, so setRadius throws and the catch also
        // returns the source.
        val RADIUS = percent / 100f * 25f
        if (!(RADIUS >= 0 && RADIUS <= 25)) {
            TimestampCache.timestamps
            return _src
        }
        var bitmap = _src
        var rs: RenderScript? = null
        try {
            // Empty bitmap with the size of the scaled bitmap we want to blur
            val outBitmap: Bitmap

            val OUT_SIZE_INT = 256
            val OUT_SIZE_F = OUT_SIZE_INT.toFloat()
            // The blur runs on a copy 256 pixels wide with the source's aspect ratio, and the
            // returned bitmap keeps that size; for example, 1024×768 gives scaleFactor 0.25 and a
            // 256×192 result. A null source throws here, and the catch then returns null.
            val scaleFactor: Float = OUT_SIZE_F / bitmap!!.width
            val outHeight = (scaleFactor * bitmap.height).toInt()

            // Uses nearest-neighbour scaling (filter false). This copy is the blur input, and the
            // source itself is left unchanged.
            val outImg =
                Bitmap.createScaledBitmap(bitmap, OUT_SIZE_INT, outHeight, false)

            // Instantiate a new Renderscript
            val br = RenderScript.create(MyApplication.appContext)
            // Kept outside the try so the catch can destroy the context if any later step throws.
            rs = br

            // Create the input/output allocations with the appropriate type
            // Create an Intrinsic Blur Script using the Renderscript
            val input: Allocation
            val output: Allocation
            input = Allocation.createFromBitmap(br, outImg)
            // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 data of the
            // scaled copy.
            val script = ScriptIntrinsicBlur.create(br, Element.U8_4(br))

            // Set the blur radius
            script.setRadius(RADIUS)
            // Start the ScriptIntrinisicBlur
            script.setInput(input)

            outBitmap = Bitmap.createBitmap(
                outImg.width,
                outImg.height, Bitmap.Config.ARGB_8888
            )
            // The output allocation has the same type, and so the same dimensions, as the input,
            // so copyTo fills outBitmap exactly.
            output = Allocation.createTyped(br, input.type)
            script.forEach(output)
            output.copyTo(outBitmap)

            // Release Renderscript resources
            br.destroy()
            // Reassigned only after every step succeeded. On any exception bitmap still points at
            // the source, which is then returned.
            bitmap = outBitmap
        } catch (e: Exception) {
            // fall back to the source bitmap
            rs?.destroy()
        }
        return bitmap
    }

    /**
     * Without a width, widthDecreaseFactor subsamples the decode (4 gives a quarter of the width),
     * to save memory where the picture is scaled when drawn.
     */
    fun decodeAsset(relativePath: String, dstSize: Int? = null, widthDecreaseFactor: Int = 1): Bitmap? {
        val filePath = relativePath
        val reqWidth = dstSize
        TimestampCache.timestamps
        var bitmap: Bitmap? = null
        val assets = MyApplication.appContext.assets
        try {
            val options = BitmapFactory.Options()
            // Subsampling applies only when no positive width is requested; otherwise the
            // full-size decode is scaled down below. The decoder rounds inSampleSize down to a
            // power of two, so a factor of 3 acts like 2.
            if ((reqWidth == null || reqWidth <= 0) && widthDecreaseFactor > 1) {
                options.inSampleSize = widthDecreaseFactor
            }
            // use closes the asset stream once decoding finishes, and decodeStream returns null
            // for data it cannot decode.
            var thumbNail: Bitmap? = assets.open(filePath).use { BitmapFactory.decodeStream(it, null, options) }

            // Only shrinks: a width at or above the decoded width keeps the decode as is. For
            // example, reqWidth 300 on a 1200×800 asset gives ratio 0.25 and a 300×200 result.
            if (null != reqWidth && reqWidth > 0 && reqWidth < thumbNail!!.width) {

                val ratio = reqWidth.toFloat() / thumbNail.width
                val height = (ratio.toFloat() * thumbNail.height).toInt()

                val scaled = Bitmap.createScaledBitmap(thumbNail, reqWidth, height, false)
                // The guard avoids recycling the bitmap about to be returned, should
                // createScaledBitmap hand back the same object.
                if (thumbNail != scaled) {
                    thumbNail.recycle()
                    thumbNail = scaled
                }

            }
            bitmap = thumbNail

        } catch (ex: IOException) {
            TimestampCache.timestamps
            ex.toString()
        }
        // Null when the asset cannot be opened or read, since the IOException is caught above.
        return bitmap
    }

    /**
     * `which` is passed positionally as decodeFile2's reqWidth, with size-limited decoding on and
     * mutability forced. The decoded image is copied into a new ARGB_8888 bitmap and the decoded
     * one is recycled. Null comes back when decoding failed.
     */
    fun select(which: Int, userSelectedUrl: String): Bitmap? {
        var bitmap = decodeFile2(userSelectedUrl, which, true)
        if (bitmap != null) {
            val overlay =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            var canvas = Canvas(overlay)
            var paint = Paint()
            var path = Path()
            path.moveTo(0f, 0f)
            path.lineTo(bitmap.width.toFloat(), 0f)
            path.lineTo(bitmap.width.toFloat(), bitmap.height.toFloat())
            path.lineTo(0f, bitmap.height.toFloat())
            path.close()

            canvas.drawBitmap(bitmap, Matrix(), null)
            paint.setStyle(Paint.Style.STROKE)
            paint.setColor(Color.RED)
            // CLEAR makes every stroked pixel fully transparent, so the red colour never shows.
            // The 2px stroke is centred on the edge, so about a one-pixel frame inside the bitmap
            // is erased.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
            paint.setStrokeWidth(2f)
            canvas.drawPath(path, paint)
            bitmap.recycle()
            bitmap = overlay
        }
        return bitmap
    }

    fun loadSvgBitmap(pathIc: String, size: Int): Bitmap? {
        try {

            val uri =
                if (pathIc.startsWith("file:///android_asset/")) pathIc else ("file:///android_asset/" + pathIc)

            // submit().get() blocks until Glide finishes, and Glide rejects this call on the main
            // thread, so callers must run it on a background thread. Any failure there becomes
            // null below. With disk caching off, each call loads again.
            val drawable = Glide.with(MyApplication.appContext)
                .`as`(PictureDrawable::class.java)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(size)
                .load(Uri.parse(uri))
                .submit().get()

            // The bitmap is sized from the drawable's intrinsic dimensions, and the picture is
            // drawn onto it at its own size.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.drawPicture(drawable.picture)
            return bitmap

        } catch (e: Exception) {
            TimestampCache.timestamps
            e.message
            return null
        }
    }

    /**
     * Applies the same edge clearing as select, but to a bitmap given by the caller. Null input
     * returns null, any exception returns null, and the input is recycled only when recycle is
     * true. The result is a new ARGB_8888 bitmap with a transparent one-pixel frame.
     */
    fun drawBorder(bitmap: Bitmap?, recycle: Boolean): Bitmap? {
        return try {
            TimestampCache.timestamps
            ViewUtils.getMemoryInfo(MyApplication.appContext).toString()
            var handle: Bitmap? = null
            if (bitmap != null) {
                handle = Bitmap.createBitmap(
                    bitmap.width,
                    bitmap.height, Bitmap.Config.ARGB_8888
                )
                var canvas: Canvas? = Canvas(handle)
                var paint: Paint? = Paint()
                var path: Path? = Path()
                path!!.moveTo(0f, 0f)
                path.lineTo(bitmap.width.toFloat(), 0f)
                path.lineTo(bitmap.width.toFloat(), bitmap.height.toFloat())
                path.lineTo(0f, bitmap.height.toFloat())
                path.close()

                canvas!!.drawBitmap(bitmap, Matrix(), null)
                paint!!.style = Paint.Style.STROKE
                paint.color = Color.RED
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                paint.strokeWidth = 2f
                canvas.drawPath(path, paint)
                // Recycling happens only after drawBitmap copied the pixels, so the returned
                // bitmap does not depend on the input.
                if (recycle) bitmap.recycle()
            }
            handle
        } catch (e: Exception) {
            TimestampCache.timestamps
            e.message
            null
        }
    }

    fun readFileSize(path: String): Size {
        try {
            val inputStream: InputStream = FileInputStream(
                File(
                    path
                )
            )
            val o = BitmapFactory.Options()
            // Bounds-only decode: outWidth and outHeight are filled without allocating pixels. If
            // the data cannot be decoded they are set to -1, and that size is returned.
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()
            // Swaps width and height for 90° and 270° so the size matches what decodeFile2
            // produces after rotating: 90/90 % 2 = 1 and 270/90 % 2 = 1, while 180 gives 0.
            return if (readExifRotation(path) / 90 % 2 == 1f) Size(o.outHeight, o.outWidth)
            else Size(o.outWidth, o.outHeight)

        } catch (ex: IOException) {

            TimestampCache.timestamps
            ex.toString()

            // A missing or unreadable file (FileNotFoundException is an IOException) reports 1×1
            // rather than throwing.
            return Size(1, 1)
        }
    }

    /**
     * Reads asset dimensions without decoding pixels. Unlike readFileSize it applies no EXIF swap,
     * and an asset that cannot be opened gives 1×1.
     */
    fun readAssetSize(assetPath: String): Size {
         val assets = MyApplication.appContext.assets
        return try {
            val inputStream = assets.open(assetPath)
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream.close()
            Size(o.outWidth, o.outHeight)
        } catch (ex: IOException) {
            TimestampCache.timestamps
            ex.toString()
            Size(1, 1)
        }
    }

    fun readExifRotation(path: String): Float {
        var angle = 0f
        try {
            val exif = ExifInterface(path)
            val exifOrientation =
                exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
            // Only the three pure rotation orientations map to an angle in degrees; mirrored,
            // transposed, normal or missing orientation all stay 0.
            when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270f
            }
        } catch (ex: Exception) {
            // unreadable EXIF data means no rotation
        }
        return angle
    }

    /**
     * Decodes a file as a possibly subsampled, EXIF-rotated bitmap. With `which` true the image is
     * sampled down by a power of two toward reqWidth; with `which` false it is decoded at full
     * size. forceMutable true sets inMutable on the decode. Any exception leaves null, or the
     * bitmap decoded before the failure, as the result.
     */
    fun decodeFile2(
        pathName: String,
        // Default target size depends on the available memory
        reqWidth: Int = when {
            // Available memory in MB picks the target; for example, 1536 MB falls in the ≤2000
            // band and gives 512, while 400 MB gives 300. The default is evaluated on every call
            // that omits reqWidth, reading memory info up to three times.
            ViewUtils.getMemoryInfo(MyApplication.appContext).availMem.toFloat() / (1024 * 1024) <= 512 -> 300
            ViewUtils.getMemoryInfo(MyApplication.appContext).availMem.toFloat() / (1024 * 1024) <= 2000 -> 512
            ViewUtils.getMemoryInfo(MyApplication.appContext).availMem.toFloat() / (1024 * 1024) <= 3000 -> 720
            else -> 1080
        },
        which: Boolean = true,
        forceMutable : Boolean? = null
    ): Bitmap? {

        var bitmap: Bitmap? = null
        try {
            if (which) {

                // Decode image size only
                val o = BitmapFactory.Options()
                o.inJustDecodeBounds = true
                o.inSampleSize = 1
                if(forceMutable == true) o.inMutable = true
                BitmapFactory.decodeFile(pathName, o)
                // The same options object is reused for the sampled decode, so the flag must be
                // cleared or that decode would again return no pixels.
                o.inJustDecodeBounds = false

                // The new size we want to scale to
                val requiredWidth = reqWidth
                // The single reqWidth limits both sides, so a portrait image's height is compared
                // against the same number.
                val requiredHeight = reqWidth

                // Find the correct scale value. It should be the power of 2.
                var width_tmp = o.outWidth
                var height_tmp = o.outHeight
                var scale = 1
                // Images smaller than the target on both sides are decoded at full size. A failed
                // bounds read leaves outWidth and outHeight at -1, which also takes this branch
                // and yields null.
                if (width_tmp < requiredWidth && height_tmp < requiredHeight) {
                    val o2 = BitmapFactory.Options()
                    if(forceMutable == true) o2.inMutable = true
                    bitmap = BitmapFactory.decodeFile(pathName, o2)
                } else {
                    while (true) {
                        // Halves while both halved sides stay above the target. For example,
                        // 4000×3000 with target 512 goes to 2000×1500 (scale 2), then 1000×750
                        // (scale 4), then 500 ≤ 512 stops it. The decode is about 1000×750 and is
                        // never reduced below the target on both sides.
                        if (width_tmp / 2 <= requiredWidth || height_tmp / 2 <= requiredHeight) {
                            break
                        }
                        width_tmp /= 2
                        height_tmp /= 2
                        scale *= 2
                    }

                    // Decode with inSampleSize
                    o.inSampleSize = scale
                    bitmap = BitmapFactory.decodeFile(pathName, o)
                }

                // EXIF ROTATE
                val angle =
                    readExifRotation(pathName)
                if (angle != 0f) {
                    val matrix = Matrix()
                    matrix.setRotate(angle)
                    val bitmap2 = Bitmap.createBitmap(
                        bitmap!!, 0, 0, bitmap.width,
                        bitmap.height, matrix, true
                    )
                    // The angle is never 0 here, so the matrix is not identity and createBitmap
                    // returns a new object, which lets the decoded one be recycled. 90° and 270°
                    // also swap width and height.
                    bitmap.recycle()
                    bitmap = bitmap2
                }
            } else {
                // NO SIZE RATIO
                val angle =
                    readExifRotation(pathName)
                val o = BitmapFactory.Options()
                // Full-resolution decode with no sampling; rotation follows the same steps as the
                // sampled branch.
                if(forceMutable == true) o.inMutable = true
                bitmap = BitmapFactory.decodeFile(pathName, o)
                if (angle != 0f) {
                    val matrix = Matrix()
                    matrix.setRotate(angle)
                    val bitmap2 = Bitmap.createBitmap(
                        bitmap!!, 0, 0, bitmap.width,
                        bitmap.height, matrix, true
                    )
                    bitmap.recycle()
                    bitmap = bitmap2
                }
            }
        } catch (e: Exception) {
            // Only Exception is caught; an OutOfMemoryError from a large decode is an Error and
            // propagates to the caller.
            e.printStackTrace()
            TimestampCache.timestamps
            e.message
        }
        return bitmap
    }

}
