/*
 * One recorded stroke step: its position and an optional stamp transform.
 */
package app.brush2

class BrushStep(
    val pointFQuadTo: PathPoint,
    position: DabPhase,
    val stamp: Stamp? = null,
)
