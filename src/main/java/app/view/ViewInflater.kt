package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Small view helpers the adapters and animations share: inflating a row with the parent's
 * context, joining price parts, and the linear blend the progress animations use.
 */
object ViewInflater {

    /** Inflates [layoutId] with the context of [parent], under [root] (attached when asked). */
    @JvmStatic
    fun inflate(parent: View, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** Joins the parts in order, e.g. ("P", " / ", "M") gives "P / M". */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")

    /** (to - from) * fraction + offset: 0 gives offset, 1 gives to - from + offset. */
    @JvmStatic
    fun interpolate(to: Float, from: Float, fraction: Float, offset: Float): Float =
        (to - from) * fraction + offset
}
