package app.brush

/** The brushes of the drawing tool; BrushFactory makes the pattern for each. */
enum class BrushType {
    NORMAL, CALLIGRAPHY, NEON, DASH, GLOW, DROP_SHADOW, ALPHA, INK, SHAPE, GLITTER, ERASER
}
