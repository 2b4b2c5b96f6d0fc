/*
 * Turns filter-panel callbacks into fragment actions. Both handlers drop a null filter first. If
 * the fragment has a sticker at the index, the filter is applied to it by
 * FilterImageStickerCoroutine on an IO coroutine; otherwise a panel opens on the fragment. The two
 * handlers differ only in which panel they open.
 */
package ads.fragment

import androidx.viewbinding.ViewBinding
import app.adjust2.FilterPanelView
import app.filter.FilterSample
import app.util3.launchIO
internal class FilterSelectListener(val fragment: BaseEditImageFragment<ViewBinding>) : FilterPanelView.FilterChangeListener {

    override fun onFilterSelected(index: Int, filterType: FilterSample?) {
        filterType ?: return
        val imageStickerView = fragment.getStickerAt(index)
        if (imageStickerView != null) {
            launchIO(
                FilterImageStickerCoroutine(
                    fragment, index, filterType
                )
            )
        } else {
            fragment.showSubPanel(index, filterType)
        }
    }

    override fun onAdjustChanged(index: Int, filterType: FilterSample?) {
        filterType ?: return
        val imageStickerView = fragment.getStickerAt(index)
        if (imageStickerView != null) {
            launchIO(
                FilterImageStickerCoroutine(
                    fragment, index, filterType
                )
            )
        } else {
            fragment.showOptionPanel(index, filterType)
        }
    }
}
