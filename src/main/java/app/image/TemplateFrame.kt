package app.image

import app.geometry.path.PointPath

/**
 * One collage layout read from the bundled templates: its cells, one PointPath per photo, and how
 * it is offered. The name identifies the layout among those with the same number of cells; the
 * screens read the cells and the flags under their own names, which are views of these fields.
 */
class TemplateFrame : CollageResource {
    var name: String? = null

    /** Position among the layouts with the same number of cells. */
    var index = 0
    var canPadding = false
    /** Whether the cells' corners may be rounded (the rim panel's corner slider). */
    var enableRound = false
    var vip = false
    var selected = false
    val points = ArrayList<PointPath>()

    val id: String? get() = name
    val key: String? get() = name
    val items: ArrayList<PointPath> get() = points
    val paths: ArrayList<PointPath> get() = points
    val pieces: ArrayList<PointPath> get() = points
    val segments: ArrayList<PointPath> get() = points
    val premium: Boolean get() = vip
    val premiumOnly: Boolean get() = vip
    val hasInnerPadding: Boolean get() = canPadding
    val isHorizontal: Boolean get() = canPadding
    val widthEnabled: Boolean get() = canPadding
    fun isVertical(): Boolean = !canPadding
    fun isBordered(): Boolean = canPadding
    fun heightEnabled(): Boolean = enableRound
    fun supportsRadius(): Boolean = enableRound
}
