package app.mirror2

import android.content.Context

class MirrorSession(
    val context: Context,
    val mirrorData: MirrorData,
    var mirrored: Boolean = false
) {
    /**
     * Starts empty; callers add MirrorPieces entries after construction.
     */
    val pieces = ArrayList<MirrorPieces>()

    companion object {

    }
}
