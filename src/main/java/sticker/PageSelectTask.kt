package sticker

/**
 * Posted to the category list when the user turns to a page: the list glides to that page's
 * category (list index = page + categoryOffset).
 */
class PageSelectTask(private val position: Int, private val view: StickerControllerView) : Runnable {
    override fun run() {
        view.binding.listView.smoothScrollToPosition(position + view.categoryOffset)
    }
}
