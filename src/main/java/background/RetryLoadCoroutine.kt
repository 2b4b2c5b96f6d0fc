/*
 * Repeats only the network refresh, placing the entries already in items first; when
 * loadCategories returns null, nothing is posted.
 */
package background

import app.collage.picker.MediaItem
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

suspend fun BackgroundViewModel.retryLoadCoroutine() {
    val newCategories = loadCategories()
    if (newCategories != null) {
        val newItems = ArrayList<MediaItem>()
        newItems.addAll(items)
        newItems.addAll(newCategories)
        categoriesData.postValue(ResourceData.success(newItems))
    }
}
