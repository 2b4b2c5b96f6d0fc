/*
 * Holds one background entry; the two id constants pick the gallery and color-picker view types.
 */
package app.background2

class BackgroundItem(
    val id: String,
    categoryId: String,
    var srcImage: String,
    var edited: Boolean = false,
    var selected: Boolean,
) {
    companion object {
        const val BG_GALLERY_ID = "bg_gallery_id"
        const val BG_COLOR_PICKER = "bg_color_picker"
    }
}
