/*
 * Bridges a Glide request to BitmapUtils.LoadCallback. Load results are posted to the activity's
 * UI thread with the caller's tag and are dropped once the activity is finishing. Both methods
 * return false, so Glide still runs its normal handling of the target.
 */
package app.image

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadListener(val activity: Activity, val callback: BitmapUtils.LoadCallback, val tag : String) : RequestListener<Any> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Any>,
        isFirstResource: Boolean
    ): Boolean {
        if (activity.isFinishing()) return false
        activity.runOnUiThread { callback.onFailure(tag) }
        return false
    }

    override fun onResourceReady(
        resource: Any,
        model: Any,
        target: Target<Any>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Assumes the request loads a Bitmap; any other resource type makes this cast throw.
        val bitmap = resource as Bitmap
        if (activity.isFinishing()) return false
        activity.runOnUiThread { callback.onSuccess(bitmap, tag) }
        return false
    }
}
