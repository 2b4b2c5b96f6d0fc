/*
 * Invoked as a plain function, it stores the category id on the repository, emits a timestamp
 * trace, then loads that category off the main thread.
 */
package app.sticker6

import app.util3.TimestampCache
import app.util3.launchIO
class LoadCategoryAction(
    private val viewModel: StickerRepository,
    private val categoryId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.currentCategoryId = categoryId
        // debug trace of the selected category
        "categoryId $categoryId"
        TimestampCache.trace()
        launchIO {
            fetchCategory()
        }
    }

    private suspend fun fetchCategory() {
        viewModel.loadCategory(categoryId)
    }
}
