/*
 * Listens to a Glide bitmap request and, on success or failure, hides the optional view and
 * reports the outcome to two callbacks, one of which also gets the url. A failure returns false,
 * so Glide still shows its error drawable on the target.
 */
package app.util3

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(
    private val view: View?,
    private val onBitmapLoaded: (Bitmap?, Boolean) -> Unit,
    private val onBitmapURLLoaded: (Bitmap?, Boolean, String) -> Unit,
    private val url: String,
    private val handled: Boolean = false,
) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        view?.visibility = View.GONE
        onBitmapLoaded(null, false)
        onBitmapURLLoaded(null, false, url)
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val bitmap = resource
        view?.visibility = View.GONE
        onBitmapLoaded(bitmap, true)
        onBitmapURLLoaded(bitmap, true, url)
        // True stops Glide from setting the bitmap on the target, so the caller must display it
        // from the callback.
        return handled
    }
}
