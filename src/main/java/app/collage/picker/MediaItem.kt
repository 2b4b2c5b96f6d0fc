/*
 * Describes one background folder in the picker and checks whether its files are already present
 * in local storage.
 */
package app.collage.picker

import app.util3.StoragePaths
import background.BackgroundData
import java.io.File

class MediaItem constructor(
    @JvmField
    val folderName: String,
    val title: String?,
    val description: String?,
    val source: String? = null,
    var color: Int? = null,
    var selected: Boolean = false,
    val enabled: Boolean?,
    val tag: String?,
    availableList: ArrayList<BackgroundData>? = null,
) {
    fun hasFiles(): Boolean {
        // listFiles returns null for a missing folder or a read error, which is treated as empty.
        // The result is true only for an existing directory with at least one entry.
        val folder = StoragePaths.getBackgroundPath(folderName)
        val files = File(folder)
        val filesList = files.listFiles() ?: emptyArray()
        return files.exists() && files.isDirectory && filesList.isNotEmpty()
    }

    companion object {
        /** The picker's own pages: photos from the gallery, and plain colours with gradients. */
        val CUSTOM_FROM_GALLERY: MediaItem
            get() = MediaItem(folderName = "ID_CUSTOM_FROM_GALLERY", title = null, description = null, enabled = false, tag = null)
        /**
         * Like CUSTOM_FROM_GALLERY, each read builds a new MediaItem, so two reads are distinct
         * objects that don't share a selected flag or colour.
         */
        val COLOR: MediaItem
            get() = MediaItem(folderName = "ID_COLOR", title = null, description = null, enabled = false, tag = null)
    }
}
