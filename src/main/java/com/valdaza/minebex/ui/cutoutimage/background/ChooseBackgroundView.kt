/*
 * Shows a background picker over a cut-out editor and composes the final image. Paths from the
 * picker are loaded with Glide into the editor's background, and a null path resets the editor. On
 * save, a new bitmap the size of the cut-out is covered by the background, and the cut-out is
 * drawn on top through the editor's content matrix mapped into bitmap pixels. The composed bitmap
 * goes to onResult.
 */
package com.valdaza.minebex.ui.cutoutimage.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.binding.BackgroundRemoveBinding
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import target.BitmapTarget
import unnamed.setClickListener
import app.util3.realScaleX
import app.util3.translateX
import app.util3.translateY
import app.util3.TextSpanUtils.setVisibleOrGone

class ChooseBackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = BackgroundRemoveBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called only when the editor holds a cut-out bitmap, and receives a newly created ARGB_8888
     * bitmap on each save.
     */
    var onResult: ((result: Bitmap) -> Unit)? = null

    init {
        binding.close.setClickListener {
            setVisibleOrGone(false)
        }
        binding.listBackground.onChangeBackground = { path ->
            if (path != null) {
                // A null resource leaves the current background unchanged.
                val targetBg = BitmapTarget { resource ->
                    if (resource != null) {
                        binding.addBackground.setBackground(resource)
                    }
                }
                //load bg
                val builder = Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(RequestOptions().downsample(DownsampleStrategy.DEFAULT))
                builder.into(targetBg)
            } else {
                binding.addBackground.resetView()
            }
        }
        binding.save.setClickListener {
            val addView = binding.addBackground
            val cutOut = addView.contentBitmap
            val result = if (cutOut != null) {
                val bitmap = Bitmap.createBitmap(cutOut.width, cutOut.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val bgBitmap = addView.backgroundBitmap
                val paint = addView.paint
                if (bgBitmap != null) {
                    val bgW = bgBitmap.width
                    val bgH = bgBitmap.height

                    val canvasWidth = cutOut.width
                    val canvasHeight = cutOut.height

                    // Center-crop scaling: the larger ratio makes the background cover the whole
                    // canvas. For a 1000x800 canvas and a 500x500 background, scale is max(2, 1.6)
                    // = 2. The translate places the image at (250, 150), and scaling by 2 about
                    // (500, 400) gives 1000x1000, cropping 100 px above and below.
                    val scale = Math.max(
                        canvasWidth.toFloat() / bgW.toFloat(),
                        canvasHeight.toFloat() / bgH.toFloat()
                    )
                    val matrix = Matrix()
                    matrix.postTranslate(
                        (canvasWidth - bgW.toFloat()) / 2f,
                        (canvasHeight - bgH.toFloat()) / 2f
                    )
                    matrix.postScale(scale, scale, canvasWidth.toFloat() / 2f, canvasHeight.toFloat() / 2f)
                    canvas.drawBitmap(bgBitmap, matrix, paint)
                }
                val contentMatrix = addView.contentMatrix

                val contentScale = contentMatrix.realScaleX
                // Ratio of cut-out pixels to editor view width, which maps view-space positions to
                // bitmap pixels; e.g. a 1000 px bitmap in a 500 px view gives 2.
                val cutOutScale = cutOut.width.toFloat() / addView.width.toFloat()
                val cutOutTranslateX = contentMatrix.translateX
                val cutOutTranslateY = contentMatrix.translateY
                val absoluteScale = contentScale * cutOutScale
                val matrix2 = Matrix()
                matrix2.postConcat(contentMatrix)
                matrix2.postScale(cutOutScale, cutOutScale)
                // With x translation tx, the postScale turns it into tx*cutOutScale, this line
                // makes it tx*cutOutScale − tx, and the next line adds tx*absoluteScale to give
                // the final offset. The y offset goes through the same steps.
                matrix2.postTranslate(-contentMatrix.translateX, -contentMatrix.translateY)
                matrix2.postTranslate(cutOutTranslateX * absoluteScale, cutOutTranslateY * absoluteScale)
                canvas.drawBitmap(cutOut, matrix2, paint)
                bitmap
            } else {
                null
            }
            if (result != null) {
                onResult?.invoke(result)
            }
        }
    }
}
