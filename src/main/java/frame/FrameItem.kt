package frame

import androidx.annotation.DrawableRes

/**
 * One entry of the frame-category strip of the frame panel: a category id with its icon (a
 * drawable for the built-in "Default" entry, else a thumbnail url) and name. model is what the
 * pager shows for the entry: the category's frames.
 */
data class FrameItem(
    val id: String,
    @DrawableRes val iconRes: Int?,
    val thumbnailUrl: String?,
    val name: String
) {
    var selected = false

    val model: String
        get() = id
}
