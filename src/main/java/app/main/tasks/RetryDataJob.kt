/*
 * Launches the home-page and favorite retries as two separate coroutines in the given scope, so
 * neither waits for the other.
 */
package app.main.tasks

import com.valdaza.minebex.ui.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RetryDataJob(
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel
) {

    fun start() {
        scope.launch {
            viewModel.repository2.retryHomePage()
        }
        scope.launch {
            viewModel.repository2.retryFavorite()
        }
    }
}
