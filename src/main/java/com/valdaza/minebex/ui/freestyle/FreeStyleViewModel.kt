/*
 * Decodes picked image paths into bitmaps on a background coroutine and reports to an
 * ImageLoadListener. onLoadStart is called first, then one main-thread onImageLoaded job is
 * launched per decoded image, then an onSuccess job. The decode size is chosen from total device
 * memory. Each image is paired with the layout shape computed for its path's position.
 */
package com.valdaza.minebex.ui.freestyle

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.graphics.Bitmap
import androidx.annotation.MainThread
import com.bumptech.glide.Glide
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.ui.base.ImageSaverViewModel
import unnamed.getMemoryInfo
import app.export.CollageExporter2
import geometry.InsetsF
import app.layout.buildShapeList
import app.util3.launchIO
import app.util3.launchMain

class FreeStyleViewModel : ImageSaverViewModel() {
    val imagesPaths = CollageExporter2()
    var imageCount = 0L

    fun addImageToFreeStyle(imagesPaths: ArrayList<String>, listener: ImageLoadListener) {
        listener.onLoadStart()
        // Shapes are built for all paths; failed decodes are dropped, and each decoded image
        // keeps the shape of its path's position.
        val shapeList = buildShapeList(imagesPaths.size, -1, null)
        launchIO {
            val imageList = arrayListOf<LoadedImage>()
            val imageInsets = arrayListOf<InsetsF?>()
            imagesPaths.forEachIndexed { pathIndex, imagePath ->
                // decode size picked from the device memory in MB
                val maxSize = if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 512f) 300
                else if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 2000f) 512
                else if (getMemoryInfo(MyApplication.instance).totalMemory / 1048576f <= 3000f) 720
                else 1080
                // Disk and memory caches are disabled, and submit().get() blocks this IO thread
                // until the decode ends. Any exception yields null, and that path is skipped.
                val bitmap = try {
                    Glide.with(MyApplication.instance)
                        .asBitmap()
                        .load(imagePath)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .override(maxSize)
                        )
                        .submit().get()
                } catch (e: Exception) {
                    null
                }
                // Both lists grow together only on success, so equal indexes match. With paths A,
                // B, C where B fails, C still gets shapeList[2].
                bitmap?.let {
                    imageList.add(LoadedImage(imagePath, it))
                    imageInsets.add(shapeList.getOrNull(pathIndex))
                }
            }
            imageList.forEachIndexed { index, loadedImage ->
                launchMain {
                    val insets = imageInsets[index]
                    listener.onImageLoaded(insets, loadedImage.imagePath, loadedImage.bitmap)

                }
            }
            // Launched after every image job, even when all decodes failed, so the listener still
            // gets a completion.
            launchMain { listener.onSuccess() }
        }
    }


    /**
     * Keeps each bitmap with its source path so the sticker can record where it came from.
     */
    class LoadedImage(val imagePath: String, val bitmap: Bitmap)

    /**
     * onLoadStart is called directly on the caller's thread before the background work begins.
     */
    interface ImageLoadListener {
        @MainThread
        fun onLoadStart()

        @MainThread
        fun onImageLoaded(insets: InsetsF?, imagePath: String, bitmap: Bitmap)

        @MainThread
        fun onSuccess()
    }

}
