package app.util3

import android.graphics.Rect

/**
 * Measured size of a run of text, filled in by measureTextBounds.
 */
class TextBounds {
    var width = 0
    var height = 0
    var bounds = Rect()
}
