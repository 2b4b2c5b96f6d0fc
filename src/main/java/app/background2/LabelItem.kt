/*
 * Holds one label; selected drives the highlighted title and divider in LabelHolder.
 */
package app.background2

class LabelItem(
    val name: String,
    id: String,
    val value: Int,
    val level: Int,
    var selected: Boolean = false,
)
