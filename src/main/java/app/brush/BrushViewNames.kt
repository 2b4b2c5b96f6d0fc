package app.brush

import android.graphics.Bitmap

// The names the frame and single-photo editors call on the brush layer.

/** Whether a finger draws on the layer; off, touches pass through to the views below. */
fun BrushView.setEditable(editable: Boolean) {
    isEditable = editable
}

/** The layer's strokes, as the editors save them over the picture. */
val BrushView.bitmap: Bitmap get() = getBitmap()
