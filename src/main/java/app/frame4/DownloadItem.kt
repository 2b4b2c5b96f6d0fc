/*
 * Holds a downloadable item's id, name, thumbnail and storage source, plus a mutable selection
 * flag.
 */
package app.frame4

import app.editor.model.StorageSource

data class DownloadItem(
    val itemId: String,
    val itemName: String,
    val thumbnailUrl: String,
    var selected: Boolean = false,
    val typeResource: StorageSource,
    val isPickFromFile: Boolean = false
)
