/*
 * Builds the category list in two passes. It appends six fixed entries to items and then posts
 * those entries followed by the cached database categories, so a list appears without waiting for
 * the network. It then calls loadCategories and, if that call did not fail, posts the fixed
 * entries with the refreshed list. A null result leaves the cached post as the last value.
 */
package background

import app.collage.picker.MediaItem
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

suspend fun BackgroundViewModel.loadCategoriesCoroutine() {
    // These entries go into the shared items list, which is also what retryLoadCoroutine puts at
    // the start of its list.
    items.add(MediaItem(folderName = "ID_PICK_COLOR", title = null, description = null, enabled = false, tag = null))
    items.add(MediaItem(folderName = "ID_CUSTOM_FROM_GALLERY", title = null, description = null, enabled = false, tag = null))
    items.add(MediaItem(folderName = "ID_WHITE", title = null, description = null, enabled = false, tag = null))
    items.add(MediaItem(folderName = "ID_COLOR", title = null, description = null, enabled = false, tag = null))
    items.add(MediaItem(folderName = "ID_GRADIENT", title = null, description = null, enabled = false, tag = null))
    items.add(MediaItem(folderName = "ID_PATTERN", title = null, description = null, enabled = false, tag = null))

    val mergeItems = ArrayList<MediaItem>()
    // Copies into a new list so the posted value is separate from the shared items list.
    mergeItems.addAll(items)
    val loadCacheCategories = loadCategoriesFromDatabase()
    mergeItems.addAll(loadCacheCategories)
    categoriesData.postValue(ResourceData.success(mergeItems))

    val newCategories = loadCategories()
    if (newCategories != null) {
        val newItems = ArrayList<MediaItem>()
        newItems.addAll(items)
        newItems.addAll(newCategories)
        categoriesData.postValue(ResourceData.success(newItems))
    }
}
