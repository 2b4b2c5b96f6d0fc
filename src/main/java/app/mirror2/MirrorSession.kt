package app.mirror2

import android.content.Context

class MirrorSession(
    val context: Context,
    val mirrorData: MirrorData,
    var mirrored: Boolean = false
) {
    /**
     * Starts empty; MirrorView adds the mask areas it reads from the SVG.
     */
    val pieces = ArrayList<MaskArea>()

    companion object {

    }
}
