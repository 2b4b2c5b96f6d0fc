/*
 * Loads a bitmap from a path with Glide and sizes the request by the device's currently available
 * memory. The public loader picks the size, and the private one builds and starts the Glide
 * request. BitmapListener then hands the outcome to the caller's listener on the UI thread of a
 * live Activity.
 */
package com.yalantis.ucrop.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object LoadUtils {
    /**
     * 根据内存大小计算可用的大图片尺寸
     *
     * @param context context
     * @return 可用的大图片尺寸
     */
    private fun calculatorImageSize(context: Context): Int {
        val memoryInfo = getAvailableMemory(context)
        val availableGb = bytesToGb(memoryInfo.availMem) // Chuyển đổi sang GB
        // Thresholds are checked from the top; the first two are inclusive and the lower ones
        // strict, e.g. 3.5 GB free gives 1920 and exactly 2 GB gives 720. Each result is divided
        // by 4, truncated and multiplied back, which leaves these multiples of 4 unchanged.
        return if (availableGb >= 5) {
            (4096f / 4).toInt() * 4 // 1024 * 4
        } else if (availableGb >= 4) {
            (3840f / 4).toInt() * 4 // 960 * 4
        } else if (availableGb >= 3) {
            (1920f / 4).toInt() * 4 // 480 * 4
        } else if (availableGb > 2) {
            (1280f / 4).toInt() * 4 // 320 * 4
        } else if (availableGb > 0.5) {
            (720f / 4).toInt() * 4 // 180 * 4
        } else {
            (512f / 4).toInt() * 4 // 128 * 4
        }
    }

    private fun getAvailableMemory(context: Context): ActivityManager.MemoryInfo {
        // availMem is the memory free at the moment of the call, so the chosen size can differ
        // from one load to the next.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }


    /**
     * 从path中获取 bitmap 优化版本
     *
     * @param path                 路径
     * @param onLoadBitmapListener 加载 bitmap 的回调
     */
    fun getBitmapFromPathForView(
        contextWeakReference: Context,
        path: String?,
        onLoadBitmapListener: OnLoadBitmapListener
    ) {
        // The size is recomputed on every call and passed in as viewHeight.
        val imageSize = calculatorImageSize(contextWeakReference)
        getBitmapFromPathForView(contextWeakReference, path, imageSize, onLoadBitmapListener)
    }

    /**
     * 从path中获取 bitmap 优化版本
     *
     * @param path                 路径
     */
    private fun getBitmapFromPathForView(
        weakReference: Context?,
        path: String?,
        viewHeight: Int,
        onLoadBitmapListener: OnLoadBitmapListener
    ) {
        // With no context nothing loads, and the listener is never called.
        if (weakReference == null) {
            return
        }
        Glide.with(weakReference)
            .asBitmap()
            .load(path)
            .apply(
                RequestOptions()
                    .g(G.k_2.b)
                    .z()
                    .f(z.k_2.a)
                    .q(viewHeight)
            )
            .G(BitmapListener(weakReference, onLoadBitmapListener))
            .T()
    }


    /**
     * Callbacks that BitmapListener posts to the Activity's UI thread.
     */
    interface OnLoadBitmapListener {
        fun onLoadSuccess(bitmap: Bitmap)
        fun onLoadFailed()
    }

    private class BitmapListener(
        private val context: Context,
        private val onLoadBitmapListener: OnLoadBitmapListener
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean,
        ): Boolean {
            // Only an Activity that is not finishing gets the callback; any other Context, such as
            // an application context, means the listener is never told of the result.
            val activity = context as? Activity
            activity?.takeIf { !it.isFinishing }?.runOnUiThread {
                onLoadBitmapListener.onLoadFailed()
            }
            // Returning false lets Glide continue its normal handling of the target.
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            val activity = context as? Activity
            activity?.takeIf { !it.isFinishing }?.runOnUiThread {
                onLoadBitmapListener.onLoadSuccess(resource)
            }
            // Returning false leaves delivery of the bitmap to the target to Glide, as on failure.
            return false
        }
    }

    private fun bytesToGb(bytes: Long): Float {
        // Divides by 1073741824 bytes per GB, a product that fits in Int, e.g. 2147483648 bytes
        // gives 2.0.
        return bytes.toFloat() / (1024 * 1024 * 1024)
    }
}
