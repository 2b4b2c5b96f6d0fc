/*
 * Fills the background category list with the gallery and color entries first, then cached
 * backgrounds, and posts the combined list as a success to categoriesLiveData.
 */
package app.backgroundpicker

import app.collage.picker.MediaItem
import app.version.VersionCheck
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel

suspend fun BackgroundPickerViewModel.loadCategories() {
    // Mặc định
    backgroundList.add(MediaItem.CUSTOM_FROM_GALLERY)

    // Màu sắc
    backgroundList.add(MediaItem.COLOR)

    recentBackgrounds.addAll(backgroundList)
    recentBackgrounds.addAll(loadCachedBackgrounds())

    val versionCheck = SharedPrefs.getInstance()
        .getValueOrDefault(VersionCheck(), VersionCheck::class.java, "KEY_VERSION_DATA_CHECK")
    if (!versionCheck.backgroundcategory) {
        // This runs only while the stored backgroundcategory flag is false. A null result keeps
        // the cached list; otherwise the synced items replace it, still after the two fixed
        // entries.
        syncCategoriesWithServer()?.let {
            recentBackgrounds = ArrayList(backgroundList).apply {
                addAll(it)
            }
        }
    }

    categoriesLiveData.postValue(ResourceData.success(recentBackgrounds))
}
