// Stand-in for uCrop's BitmapCropCallback (uCrop can't join AndroidX here): how a crop ends.
package com.yalantis.ucrop.callback

import android.net.Uri

interface BitmapCropCallback {
    /** The cropped picture was written to resultUri; offsets and size are in source pixels. */
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)

    fun onCropFailure(t: Throwable)
}
