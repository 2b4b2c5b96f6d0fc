package app.picker

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.util3.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The file list's call form of ImageLoader.loadImage: ignoreCache loads the picture afresh (its file
 * may have been replaced under the same path), useOverrideScale decodes it at the requested size.
 * A null context does nothing.
 */
internal fun ImageLoader.loadImage(
    context: Context?,
    progressBar: View?,
    imageView: ImageView,
    url: String,
    reqHeight: Int,
    reqWidth: Int,
    placeholder: Int,
    useOverrideScale: Boolean = false,
    ignoreCache: Boolean = false
) {
    if (context == null) return
    var request = Glide.with(context).load(url).placeholder(placeholder)
    if (useOverrideScale) request = request.override(reqWidth, reqHeight)
    if (ignoreCache) request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
    request.into(imageView)
}
