/*
 * Maps each BrushType to a new brush object; every call builds a fresh instance, and BrushView
 * calls it whenever it needs to swap brushes. The SHAPE and GLITTER types are built from image
 * paths as BrushMultiBitmapPattern, and the Boolean flag passed to it tells the two apart.
 */
package app.brush

import app.brush2.AlphaBrush
import app.brush2.BrushMultiBitmapPattern
import app.brush2.BrushPattern
import app.brush2.CalligraphyBrush
import app.brush2.DashBrush
import app.brush2.DropShadowBrush
import app.brush2.EraserBrush
import app.brush2.GlowBrush
import app.brush2.NeonBrushPattern
import app.brush2.SketchBrush
import app.brush2.SmoothBrush
import android.content.Context

object BrushFactory {

    fun createBrush(
        isPreview: Boolean,
        brushType: BrushType,
        context: Context,
        pathImages: List<String>?
    ): BrushPattern {
        return when (brushType) {
            BrushType.NORMAL -> SmoothBrush()
            BrushType.CALLIGRAPHY -> CalligraphyBrush()
            BrushType.NEON -> NeonBrushPattern()
            BrushType.DASH -> DashBrush()
            BrushType.GLOW -> GlowBrush()
            BrushType.DROP_SHADOW -> DropShadowBrush()
            BrushType.ALPHA -> AlphaBrush()
            BrushType.INK -> SketchBrush()
            BrushType.SHAPE -> {
                // SHAPE only rejects a null list and accepts an empty one.
                if (pathImages == null) {
                    throw RuntimeException("Not found brush pattern type ${brushType.name} with pathImages == null, please check again")
                }
                BrushMultiBitmapPattern(context, pathImages, true, isPreview)
            }

            BrushType.GLITTER -> {
                // GLITTER rejects an empty list as well as a null one, with the same message as
                // SHAPE.
                if (pathImages == null || pathImages.isEmpty()) {
                    throw RuntimeException("Not found brush pattern type ${brushType.name} with pathImages == null, please check again")
                }
                BrushMultiBitmapPattern(context, pathImages, false, isPreview)
            }

            BrushType.ERASER -> EraserBrush()
        }
    }
}
