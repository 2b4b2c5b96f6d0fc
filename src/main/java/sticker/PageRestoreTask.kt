package sticker

/**
 * Posted to the category list when new data selects a page: the list jumps to that page's
 * category (list index = page + categoryOffset).
 */
class PageRestoreTask(private val position: Int, private val view: StickerControllerView) : Runnable {
    override fun run() {
        view.binding.listView.scrollToPosition(position + view.categoryOffset)
    }
}
