/*
 * Hands a filter sample to a collage frame's filter setter, and ignores a null view.
 */
package app.collage

import app.filter.FilterSample
import collage.view.CollageFrameView

suspend fun filterImageCoroutine(
    denseCollageView: CollageFrameView?,
    filterSample: FilterSample
) {
    denseCollageView?.setFilterImage(filterSample, true)
}
