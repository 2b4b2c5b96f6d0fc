/*
 * Forwards a gallery tile click, with its bound position and item, to the adapter's
 * galleryListener.
 */
package app.background2

import android.view.View

internal class GalleryClickListener(
    val adapter: BackgroundAdapter,
    val position: Int,
    val item: BackgroundItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.galleryListener?.invoke(position, item)
    }
}
