/*
 * A stroke coordinate exposing x and y.
 */
package app.brush2

class PathPoint(
    val x: Float,
    val y: Float,
    velocity: Float = -1f,
    pressure: Float = -1f,
)
