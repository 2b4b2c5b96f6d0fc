/*
 * Value holding a mirror layout's size, 720 by 720 by default, plus its path strings and name.
 */
package app.mirror2

data class MirrorData(val width: Float = 720f, val height: Float = 720f, val thumbPath: String = "", val svgPath: String = "", val borderPath: String = "", val name: String = "")
