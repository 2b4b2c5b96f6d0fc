package assets

import android.content.Context
import app.mirror2.MirrorData
import app.mirror2.MirrorSession

/**
 * The 2D mirror templates shipped in the assets, one per mask file in mirror/mask/2d, in the order
 * of their numbers: mask n.svg with thumbnail thumb_2d_n.png, named "M-2D-n". They have no border.
 */
fun Context.assetsMirrors(): List<MirrorSession> {
    val numbers = (assets.list("mirror/mask/2d") ?: emptyArray())
        .mapNotNull { it.removeSuffix(".svg").toIntOrNull() }
        .sorted()
    return numbers.map { number ->
        MirrorSession(
            this,
            MirrorData(
                thumbPath = "mirror/thumb/2d/thumb_2d_$number.png",
                svgPath = "mirror/mask/2d/$number.svg",
                name = "M-2D-$number"
            )
        )
    }
}
