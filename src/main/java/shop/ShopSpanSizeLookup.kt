package shop

import androidx.recyclerview.widget.GridLayoutManager
import app.image.TemplateFrame

/**
 * Spans of the collage shop's four-column grid: a template thumbnail takes one column, a page
 * header, the ad row and the loading row take the whole row.
 */
class ShopSpanSizeLookup(private val fragment: ShopCollageFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.adapter.items.getOrNull(position) is TemplateFrame) 1 else 4
}
