/*
 * Applies a FilterSample to one bitmap sticker of the edit fragment, then redraws that sticker
 * through launchMain.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding
import app.filter.FilterSample
import app.sticker.text.DefaultBitmapSticker
import app.util3.launchMain
import kotlinx.coroutines.CoroutineScope

suspend fun BaseEditImageFragment<ViewBinding>.filterImageSticker(
    stickerId: Int,
    filter: FilterSample
) {
    // If stickerView is null or the result of p is not a DefaultBitmapSticker, both the filter and
    // the redraw are skipped.
    val bitmapSticker = stickerView?.p(stickerId) as? DefaultBitmapSticker
    bitmapSticker?.applyFilterAndRefresh(filter)
    launchMain { bitmapSticker?.invalidateView() }
}

/** filterImageSticker as the block that FilterSelectListener launches. */
internal fun FilterImageStickerCoroutine(
    fragment: BaseEditImageFragment<ViewBinding>,
    stickerId: Int,
    filter: FilterSample
): suspend CoroutineScope.() -> Unit = { fragment.filterImageSticker(stickerId, filter) }
