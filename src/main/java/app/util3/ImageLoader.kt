/*
 * Downloads remote images to local files and loads images into views with Glide.
 * downloadBitmapFromUrl and downloadImageSuspend both fetch through APIDownloadService and write
 * the body with ImageProvider. The first is fire-and-forget with callbacks; the second returns a
 * (path, error) pair. loadImage sets up a bitmap request whose GlideRequestListener hides the
 * progress view and reports the result. loadResource is a thin wrapper over loadImage, and
 * loadPictureDrawable loads a PictureDrawable with a cross-fade.
 */
package app.util3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.editor.model.StorageSource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIDownloadService
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import java.io.File
import java.io.FileNotFoundException

object ImageLoader {

    fun downloadBitmapFromUrl(
        imageUrl: String,
        imagePathTargetStore: String,
        onSuccess: (String) -> Unit = {},
        onFail: (Exception) -> Unit = {},
    ) {
        // Does nothing, and calls neither callback, if the target file already exists or the url
        // is empty.
        if (!File(imagePathTargetStore).exists() && imageUrl.isNotEmpty()) {
            // The work runs inside launchIO, and each callback is delivered through launchMain.
            launchIO {
                val downloadFileService = APIClient.getInstance().createService(
                    APIDownloadService::class.java,
                )
                try {
                    val response = downloadFileService.downloadFile(imageUrl)
                    try {
                        // A null body makes !! throw, and the inner catch reports it as a
                        // FileNotFoundException, the same as a write failure.
                        ImageProvider.getInstance().writeResponseBodyToDisk(
                            response.body()!!,
                            imagePathTargetStore,
                        )
                        launchMain {
                            onSuccess(imagePathTargetStore)
                        }
                    } catch (e: Exception) {
                        // Deletes the partial file so that the exists() check above does not treat
                        // a failed download as finished on the next call.
                        File(imagePathTargetStore).delete()
                        launchMain {
                            onFail(FileNotFoundException(e.message))
                        }
                    }
                } catch (e: Exception) {
                    File(imagePathTargetStore).delete()
                    launchMain {
                        onFail(e)
                    }
                }
            }
        }
    }

    /**
     * Unlike downloadBitmapFromUrl, this skips the existence check and does not delete the file on
     * failure. It returns (target, null) on success or (null, error), wrapping write and null-body
     * errors in FileNotFoundException.
     */
    suspend fun downloadImageSuspend(url: String, target: String): Pair<String?, Exception?> {
        val downloadFileService = APIClient.getInstance().createService(
            APIDownloadService::class.java,
        )
        return try {
            val response = downloadFileService.downloadFile(url)
            try {
                ImageProvider.getInstance().writeResponseBodyToDisk(
                    response.body()!!,
                    target,
                )
                target to null
            } catch (e: Exception) {
                null to FileNotFoundException(e.message)
            }
        } catch (e: Exception) {
            null to e
        }
    }

    /**
     * Returns without starting anything when context is null. Success and failure both reach
     * onSuccess and onSuccess2 through GlideRequestListener.
     */
    @SuppressLint("CheckResult")
    fun loadImage(
        context: Context?,
        progressBar: View? = null,
        imageView: ImageView,
        url: String,
        reqHeight: Int = Integer.MIN_VALUE,
        reqWidth: Int = Integer.MIN_VALUE,
        placeholder: Int = R.drawable.transparent,
        centerCrop: Boolean = false,
        forceUseUri: Boolean = false,
        argb8888: Boolean = false,
        onSuccess: (Bitmap?, Boolean) -> Unit = { _, _ -> },
        onSuccess2: (Bitmap?, Boolean, String) -> Unit = { _, _, _ -> },
        handled: Boolean = false,
        errorPlaceHolder: Int? = null,
        // The file behind a path may change under the same name (a re-downloaded thumbnail): no
        // cached copy is used then. The size is always the override size, so useOverrideScale
        // only states it.
        ignoreCache: Boolean = false,
        useOverrideScale: Boolean = true,
    ) {
        // Screen pixels clamp each requested dimension. On a 1080-wide screen, reqWidth 2000
        // becomes 1080 and 500 stays 500. The default Integer.MIN_VALUE is never larger than the
        // screen, so it passes through as Glide's original-size value.
        context?.let { ctx ->
            val widthDP =
                ((ctx.resources.displayMetrics.widthPixels))
            val heightDP =
                ((ctx.resources.displayMetrics.heightPixels))

            // Shown here and hidden again by the listener, whether the load succeeds or fails.
            progressBar?.visibility = View.VISIBLE
            // The ignoreCache apply comes after the DATA disk strategy, so its NONE replaces that
            // strategy.
            Glide.with(ctx)
                .asBitmap()
                .format(if (argb8888) DecodeFormat.PREFER_ARGB_8888 else DecodeFormat.PREFER_RGB_565)
                .override(
                    if (widthDP < reqWidth) widthDP else reqWidth,
                    if (heightDP < reqHeight) heightDP else reqHeight,
                )
                .apply {
                    // -1 means no placeholder. The default is a transparent drawable.
                    if (placeholder != -1) placeholder(placeholder)
                    errorPlaceHolder?.let { error(errorPlaceHolder) }
                    // centerCrop and the override size together decide how the bitmap is scaled
                    // before Glide places it in the view.
                    if (centerCrop) centerCrop()
                }
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply { if (ignoreCache) skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) }
                .listener(
                    GlideRequestListener(
                        view = progressBar,
                        onBitmapLoaded = onSuccess,
                        onBitmapURLLoaded = onSuccess2,
                        url = url,
                        handled = handled,
                    ),
                )
                .apply {
                    // loadResource turns this on for ASSETS sources, so the path is parsed as a
                    // Uri rather than passed as a string.
                    if (forceUseUri) {
                        load(Uri.parse(url))
                    } else {
                        load(url)
                    }
                }
                .into(imageView)
        }
    }

    fun loadResource(
        context: Context,
        resourceType: StorageSource,
        progressBar: ProgressBar? = null,
        imageView: ImageView,
        pathImage: String,
        reqHeight: Int = Integer.MIN_VALUE,
        reqWidth: Int = Integer.MIN_VALUE,
        placeholder: Int,
        onSuccess: (Bitmap?, Boolean, String) -> Unit = { _, _, _ -> },
        handled: Boolean = false,
        errorPlaceHolder: Int? = null,
    ) {
        // Calls loadImage with centerCrop off, forceUseUri on only for ASSETS, and the default
        // RGB_565 format. Results go only to the url-carrying callback.
        loadImage(
            context,
            progressBar,
            imageView,
            pathImage,
            reqHeight,
            reqWidth,
            placeholder,
            false,
            resourceType == StorageSource.ASSETS,
            onSuccess2 = onSuccess,
            handled = handled,
            errorPlaceHolder = errorPlaceHolder,
        )
    }

    /**
     * The override uses the given width and height directly, with no screen clamping, and
     * ic_broken_image is shown on error.
     */
    @SuppressLint("CheckResult")
    fun loadPictureDrawable(
        context: Context,
        imageView: ImageView,
        uri: String,
        width: Int,
        height: Int,
    ) {
        // RESOURCE caching stores the decoded result rather than the source data that loadImage
        // caches.
        Glide.with(context)
            .`as`(PictureDrawable::class.java)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .override(width, height)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build(),
                ),
            )
            .error(R.drawable.ic_broken_image)
            .listener(SvgSoftwareLayerSetter())
            .load(Uri.parse(uri))
            .into(imageView)
    }
}
