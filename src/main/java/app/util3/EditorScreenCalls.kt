package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

/** The editors' base screen's call forms of the helpers in this package. */

/** Context.checkReadMediaPermission with the context first. */
fun hasReadMediaPermission(context: Context, onPermissionResult: (Boolean, Boolean) -> Unit): Boolean =
    context.checkReadMediaPermission(onPermissionResult)

/** Context.getTargetWidth for a fragment's context, which is null only once it is detached. */
fun getTargetWidth(context: Context?): Int = context!!.getTargetWidth()

/**
 * Loads the picture at path into imageView at most maxWidth by maxHeight, shrunk to fit inside it
 * when isCenterInside is true (else cropped to it); listener gets the bitmap once it is shown.
 */
fun loadImage(
    context: Context,
    imageView: ImageView,
    path: String,
    maxHeight: Int,
    maxWidth: Int,
    isCenterInside: Boolean,
    listener: (Bitmap, Boolean) -> Unit
) = ImageLoader.loadImage(
    context,
    imageView = imageView,
    url = path,
    reqHeight = maxHeight,
    reqWidth = maxWidth,
    centerCrop = !isCenterInside,
    argb8888 = true,
    onSuccess = { bitmap, loaded -> if (bitmap != null) listener(bitmap, loaded) }
)
