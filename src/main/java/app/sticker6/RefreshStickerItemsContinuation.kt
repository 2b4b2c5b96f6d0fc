package app.sticker6

import kotlinx.coroutines.CoroutineScope

/** Loads the stickers of one category into the repository's list (stickerInitCoroutine starts it). */
class RefreshStickerItemsContinuation(
    private val repository: StickerRepository,
    private val categoryId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refreshStickerItems(categoryId)
    }
}
