/*
 * Runs as a suspend block over a coroutine scope. It checks whether the background folder for the
 * view model's category has any entries, posts that flag through isLoading, and then asks the view
 * model to load the backgrounds.
 */
package o4

import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopViewModel
import kotlinx.coroutines.CoroutineScope
import app.util3.StoragePaths
import java.io.File

// Marks the category as downloaded when its folder holds files, then loads the backgrounds.
class BackgroundDetailInitCheck(
    private val viewModel: BackgroundDetailShopViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = viewModel.isLoading
        val storageDir = File(StoragePaths.getBackgroundPath(viewModel.categoryId))
        var hasFiles = false
        if (storageDir.exists() && storageDir.isDirectory) {
            val files = storageDir.listFiles()
            // listFiles returns null on an I/O error, so a null result and an empty folder both
            // leave the flag false.
            if (files != null && files.isNotEmpty()) {
                hasFiles = true
            }
        }
        loaded.postValue(hasFiles)
        // Loading runs in every case; only the posted flag changes.
        viewModel.loadBackgrounds()
    }
}
