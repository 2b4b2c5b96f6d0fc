/*
 * Holds one glitter brush: its id, thumbnail, glitter image URIs, selection flag and sequential
 * flag.
 */
package app.brush4

import app.brush.BrushType

data class BrushGlitterModel(
    val brushId: String,
    val thumbUri: String,
    val glittersUri: List<String>,
    var selected: Boolean = false,
    val penType: BrushType = BrushType.GLITTER,
    val sequential: Boolean
)
