/*
 * Fetches the next page through the repository's loadMore call.
 */
package app.frame.task

import com.valdaza.minebex.ui.framecategories.frameitem.FrameItemViewModel

suspend fun FrameItemViewModel.loadMoreContinuation() {
    repository.loadMore()
}
