/*
 * Runs background removal on the cutout view's origin bitmap on the IO dispatcher and applies each
 * non-null result on the main thread. The flow body hands its own collector to
 * ClearBackgroundFlow, and each emitted bitmap is saved as undo state before CutoutBitmapApplier
 * is launched with it.
 */
package com.valdaza.minebex.ui.cutoutimage

import app.binding.CutoutEditorBinding
import app.removebg.BackgroundRemover
import app.removebg.ClearBackgroundFlow

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LoadOriginBitmap(
    private val viewModel: BackgroundRemover,
    private val fragment: CutoutFragment
) {

    suspend fun load() {
        val binding = fragment.binding as CutoutEditorBinding
        // This throws NullPointerException if no origin bitmap has been set yet, as happens before
        // SizeListener calls setupOriginBitmap.
        val originBitmap = binding.cutoutView.originBitmap!!
        val flow = flow<Bitmap?> {
            ClearBackgroundFlow(originBitmap, viewModel).invoke(this)
        }.flowOn(Dispatchers.IO)

        flow.collect(object : FlowCollector<Bitmap?> {
            override suspend fun emit(bitmap: Bitmap?) {
                bitmap?.let {
                    CutoutFragment.INITIAL_INDEX
                    fragment.saveUndoState(it)
                    // The launch is not awaited, so collection moves on before the bitmap is
                    // applied.
                    CoroutineScope(Dispatchers.Main).launch {
                        CutoutBitmapApplier(
                            it,
                            fragment, null
                        ).invoke(this, null)
                    }
                }
            }
        })
    }
}
