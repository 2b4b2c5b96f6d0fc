package app.brush2

/** Whether a stamp of a pattern brush was placed by the touch down or by a later move. */
enum class DabPhase {
    START, MOVE
}
