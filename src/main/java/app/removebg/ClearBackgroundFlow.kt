package app.removebg

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.pytorch.IValue
import org.pytorch.torchvision.TensorImageUtils

class ClearBackgroundFlow(
    private val bitmap: Bitmap, private val remover: BackgroundRemover
) {

    fun clearBackground(): Flow<Bitmap?> = flow {
       // Works on an ARGB_8888 mutable copy, so the caller's bitmap is never drawn on or changed.
       val mutableImage = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val imageWidth = mutableImage.width
        val imageHeight = mutableImage.height

        // Resize to model input size
        val resizedBitmap = Bitmap.createScaledBitmap(mutableImage, remover.inputSize, remover.inputSize, true)

        // Convert Bitmap to Tensor
        val inputTensor = TensorImageUtils.bitmapToFloat32Tensor(
            resizedBitmap,
            TensorImageUtils.TORCHVISION_NORM_MEAN_RGB,
            TensorImageUtils.TORCHVISION_NORM_STD_RGB
        )

        // Forward pass
        val output = remover.model.forward(IValue.from(inputTensor)).toTuple()
        val maskTensor = output[0].toTensor()
        val maskArray = maskTensor.dataAsFloatArray // [320 * 320] floats

        // Create mask bitmap (320x320) in ARGB_8888
        val maskBitmap = Bitmap.createBitmap(remover.inputSize, remover.inputSize, Bitmap.Config.ARGB_8888)
        for (y in 0 until remover.inputSize) {
            for (x in 0 until remover.inputSize) {
                // Row-major index into the flat mask: with inputSize 320, y = 1 and x = 0 gives
                // 320.
                val index = y * remover.inputSize + x
                // Scales mask values to 0..255, so 0.5 becomes 127; shifting into the top byte
                // leaves RGB at zero.
                val alpha = (maskArray[index] * 255).toInt() // keep alpha only
                maskBitmap.setPixel(x, y, alpha shl 24) // ARGB format
            }
        }

        // Resize mask to match the original image
        val scaledMask = maskBitmap?.let { Bitmap.createScaledBitmap(it, imageWidth, imageHeight, true) }

        // Apply mask to original image
        val outputBitmap = scaledMask?.let { mask ->
            val result = Bitmap.createBitmap(mask.width, mask.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(mutableImage, 0f, 0f, null)
            // DST_IN keeps the photo only where the mask has alpha, scaled by that alpha.
            canvas.drawBitmap(mask, 0f, 0f, remover.maskPaint)
            result
        }

            // Emits exactly once; the value is null only when the scaled mask is null.
            emit(outputBitmap)
        }

    /**
     * Runs the removal inside another flow's builder, emitting its one result there.
     */
    suspend operator fun invoke(collector: FlowCollector<Bitmap?>) = collector.emitAll(clearBackground())

}
