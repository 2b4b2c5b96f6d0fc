/*
 * A group id paired with its colour ints and a mutable selection flag.
 */
package app.background3

data class ColorGroup(
    val id: String,
    val color: List<Int>,
    var isSelected: Boolean = false
)
