/*
 * Passes a filter sample to a collage frame's adjustment setter, and does nothing when the view is
 * null.
 */
package app.collage

import app.filter.FilterSample
import collage.view.CollageFrameView

suspend fun adjustImageCoroutine(denseCollageView: CollageFrameView?, filter: FilterSample) {
    denseCollageView?.setAdjustImage(filter, true)
}
