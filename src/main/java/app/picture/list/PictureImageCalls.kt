/*
 * Gives ImageLoader's calls the argument names and order the picture list uses, and passes every
 * value on as it comes.
 */
package app.picture.list

import android.content.Context
import android.widget.ImageView
import app.editor.model.StorageSource
import app.util3.ImageLoader

// The picture list's argument names for ImageLoader's calls.

internal fun ImageLoader.loadPictureDrawable(
    context: Context,
    imageView: ImageView,
    url: String,
    thumbnailWidth: Int,
    thumbnailHeight: Int
) = loadPictureDrawable(context, imageView, url, thumbnailWidth, thumbnailHeight)

/**
 * Named arguments send viewWidth to reqWidth and viewHeight to reqHeight, so the list's
 * width-first order cannot swap the sides; failPlaceHolder becomes errorPlaceHolder.
 */
internal fun ImageLoader.loadResource(
    context: Context,
    sourceType: StorageSource,
    imageView: ImageView,
    url: String,
    viewWidth: Int,
    viewHeight: Int,
    placeHolder: Int,
    failPlaceHolder: Int
) = loadResource(
    context, sourceType, imageView = imageView, pathImage = url, reqHeight = viewHeight,
    reqWidth = viewWidth, placeholder = placeHolder, errorPlaceHolder = failPlaceHolder
)

/**
 * Uses the same mapping as loadResource, with no storage source and file passed as url.
 */
internal fun ImageLoader.loadImage(
    context: Context,
    imageView: ImageView,
    file: String,
    viewWidth: Int,
    viewHeight: Int,
    placeHolder: Int,
    failPlaceHolder: Int
) = loadImage(
    context, imageView = imageView, url = file, reqHeight = viewHeight, reqWidth = viewWidth,
    placeholder = placeHolder, errorPlaceHolder = failPlaceHolder
)
