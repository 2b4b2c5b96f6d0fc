package app.gradient

import android.graphics.Paint
import android.graphics.Xfermode

/**
 * The paint settings of a stroke, kept so that the stroke can be drawn again. useShader draws it
 * with the sticker's own pixels (a restore stroke).
 */
class PaintInfo(
    val antiAlias: Boolean,
    val alpha: Int,
    val dither: Boolean,
    val style: Paint.Style,
    val strokeWidth: Float,
    val color: Int,
    val strokeJoin: Paint.Join,
    val strokeCap: Paint.Cap,
    val xfermode: Xfermode?,
    val useShader: Boolean
)
