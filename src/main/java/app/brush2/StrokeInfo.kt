/*
 * A stroke's steps with the width and color it used; paths is created on first access.
 */
package app.brush2

import android.graphics.Path

class StrokeInfo(
    val points: ArrayList<BrushStep> = ArrayList(),  // points for pixel position.
    val width: Float,
    val color: Int,
) {
    val paths: ArrayList<Path> by lazy { ArrayList() }
}
