/*
 * Loads the U2NET PyTorch Lite model from the app's files directory, first copying it from assets
 * when the file is missing or empty. It exposes the loaded model, the square input size of 320,
 * and a mask paint whose DST_IN mode keeps the destination's pixels scaled by the drawn mask's
 * alpha.
 */
package app.removebg

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import asset.ModelAsset
import java.io.File
import java.io.FileOutputStream
import org.pytorch.LiteModuleLoader
import org.pytorch.Module

class BackgroundRemover(context: Context) {
    val model: Module
    val inputSize = 320 // u2net input resolution

    init {
        val defaultModel = ModelAsset.U2NET
        val modelFile = File(context.filesDir, defaultModel.fileName)
        // An empty file is treated as absent and overwritten from the asset.
        if (!modelFile.exists() || modelFile.length() <= 0) {
            context.assets.open(defaultModel.fileName).use { input ->
                FileOutputStream(modelFile).use { output ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
        }

        model = LiteModuleLoader.load(modelFile.absolutePath)
    }

    val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
}
