/*
 * Posts whether the query's background folder already holds files to the loading state, then asks
 * the view model to load backgrounds.
 */
package app.background

import app.util3.StoragePaths
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

class BackgroundDetailInitAction(
    val viewModel: BackgroundDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Whether the category's backgrounds are already on disk
        viewModel.loadingState.postValue(
            File(StoragePaths.getBackgroundPath(viewModel.query)).let {
                // A missing folder, an unreadable one or an empty listing counts as not
                // downloaded.
                it.exists() && it.isDirectory && !it.listFiles().isNullOrEmpty()
            }
        )
        viewModel.loadBackgrounds()
    }
}
