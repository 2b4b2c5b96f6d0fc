package com.valdaza.minebex.ui.cutoutimage

import android.graphics.Bitmap

/**
 * Shows a saved state of the cut-out: the bitmap replaces what the cut-out view shows.
 */
class OnMaskBitmapDrawn(private val fragment: CutoutFragment) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        CutoutFragment.drawBitmapOnCanvas(fragment, fragment.drawCanvas, bitmap)
        fragment.binding.cutoutView.invalidate()
    }
}
