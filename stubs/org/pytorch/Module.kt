/*
 * Stand-in for PyTorch Mobile (org.pytorch): the background-removal model. Instead of the trained
 * network it computes the mask from the picture itself: the mean colour of the picture's border is
 * taken as the background, and each pixel's distance from it gives its foreground value, 0 up to
 * LOW, 1 from HIGH, a ramp between.
 */
package org.pytorch

import kotlin.math.sqrt

class Module {

    /** Input: a [1, 3, h, w] image tensor. Output: a tuple whose first value is the [1, 1, h, w] mask. */
    fun forward(vararg inputs: IValue): IValue {
        val image = inputs[0].toTensor()
        val shape = image.shape()
        val height = shape[2].toInt()
        val width = shape[3].toInt()
        val data = image.dataAsFloatArray
        val plane = width * height
        val border = FloatArray(3)
        var borderCount = 0
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    for (c in 0 until 3) border[c] += data[c * plane + y * width + x]
                    borderCount++
                }
            }
        }
        for (c in 0 until 3) border[c] /= borderCount
        val mask = FloatArray(plane) { i ->
            var sum = 0f
            for (c in 0 until 3) {
                val d = data[c * plane + i] - border[c]
                sum += d * d
            }
            ((sqrt(sum) - LOW) / (HIGH - LOW)).coerceIn(0f, 1f)
        }
        return IValue.tupleFrom(IValue.from(Tensor(mask, longArrayOf(1, 1, height.toLong(), width.toLong()))))
    }

    companion object {
        // Distances in the normalised colour space (about 57 levels of 255 a unit).
        private const val LOW = 0.5f
        private const val HIGH = 1.0f
    }
}
