package gallery

import android.content.Context

/**
 * An album of the picker: its bucket id and name, the cover image, the photo count and the photos.
 */
class AlbumUiModel(
    val id: Int,
    val name: String,
    val imageThumbUri: String?,
    val totalImage: Int,
    val images: ArrayList<ImageItem>,
    var selected: Boolean = false
) {
    val isSelected: Boolean
        get() = selected

    fun getDisplayName(context: Context?): String = name
}
