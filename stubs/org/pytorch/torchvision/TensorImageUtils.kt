/*
 * Stand-in for PyTorch Mobile's torchvision helpers (org.pytorch.torchvision): a bitmap as a
 * [1, 3, h, w] float tensor, each channel's plane in turn, normalised by the given mean and
 * standard deviation.
 */
package org.pytorch.torchvision

import android.graphics.Bitmap
import org.pytorch.Tensor

object TensorImageUtils {

    @JvmField
    val TORCHVISION_NORM_MEAN_RGB = floatArrayOf(0.485f, 0.456f, 0.406f)

    @JvmField
    val TORCHVISION_NORM_STD_RGB = floatArrayOf(0.229f, 0.224f, 0.225f)

    @JvmStatic
    fun bitmapToFloat32Tensor(bitmap: Bitmap, normMeanRGB: FloatArray, normStdRGB: FloatArray): Tensor {
        val width = bitmap.width
        val height = bitmap.height
        val plane = width * height
        val pixels = IntArray(plane)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val data = FloatArray(3 * plane)
        for (i in 0 until plane) {
            val p = pixels[i]
            data[i] = ((p shr 16 and 0xff) / 255f - normMeanRGB[0]) / normStdRGB[0]
            data[plane + i] = ((p shr 8 and 0xff) / 255f - normMeanRGB[1]) / normStdRGB[1]
            data[2 * plane + i] = ((p and 0xff) / 255f - normMeanRGB[2]) / normStdRGB[2]
        }
        return Tensor(data, longArrayOf(1, 3, height.toLong(), width.toLong()))
    }
}
