package app.brush4

/**
 * Glitter pens, by the file name of their thumbnail, whose images are stamped in order instead of
 * at random (letters and numbers read in sequence).
 */
object BrushGlitterIndex {
    val entries: Map<String, Boolean> = mapOf("letters.png" to true, "numbers.png" to true)
}
