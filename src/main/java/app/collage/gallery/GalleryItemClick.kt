/*
 * Handles a tap on a photo-grid thumbnail by deciding whether its image may join the grid
 * adapter's selection. It first checks the adapter's loadedThumbs map under both imageUri and
 * thumbnail, and refuses images that are still loading or failed. It then takes one of three
 * paths: showCamera set, selection already full, or normal addition. Each path that selects
 * appends to items2, calls onItemSelected and listener.onPhotoPicked, then redraws the tapped cell
 * with a Unit payload.
 */
package app.collage.gallery

import android.view.View
import android.widget.Toast
import app.binding.PhotoThumbItemBinding
import app.ui.ToastHelper
import app.util3.TimestampCache
import com.valdaza.minebex.R
import gallery.ImageItem

/**
 * Implements (View) -> Unit so an instance can be passed straight to a click setter; it captures
 * the image, the adapter, the cell binding and the cell position when created.
 */
class GalleryItemClick(
    val galleryImage: ImageItem,
    val holder: PhotoGridAdapter,
    val binding: PhotoThumbItemBinding,
    val position: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val image = galleryImage
        TimestampCache.trace()
        val adapter = holder

        // Null under both keys means neither URI has reported a result yet; a result under either
        // key lets the tap continue.
        if (adapter.loadedThumbs[image.imageUri] == null &&
            adapter.loadedThumbs[image.thumbnail] == null
        ) {
            ToastHelper.show(binding.root.context, R.string.still_loading, Toast.LENGTH_SHORT)
            return
        }

        // The tap is refused only when both keys are false; e.g. thumbnail true with imageUri
        // false still proceeds.
        val loadFailed =
            adapter.loadedThumbs[image.imageUri] == false &&
                adapter.loadedThumbs[image.thumbnail] == false

        if (loadFailed) {
            ToastHelper.show(binding.root.context, R.string.fail_to_load_image, Toast.LENGTH_SHORT)
            return
        }

        when {
            // This branch is tested first, so maxSelection is not checked when showCamera is set.
            adapter.showCamera -> {
                // Deselect the current selection before adding the new image
                adapter.items2.toList().forEach {
                    // The loop walks the snapshot from toList(), and each call receives its own
                    // ArrayList copy, so deselectItems can change items2 without disturbing the
                    // iteration.
                    adapter.deselectItems(ArrayList(adapter.items2))
                }

                adapter.items2.add(image)
                adapter.onItemSelected?.invoke(position, image)
                adapter.listener?.onPhotoPicked(image.imageUri)
                adapter.notifyItemChanged(position, Unit)
            }

            // Selection limit reached
            adapter.items2.size >= adapter.maxSelection -> {
                // With selectionLocked, a full selection still accepts the tap by dropping the
                // image whose imageUri equals pendingUrl; if none matches, nothing is dropped and
                // the image is still appended.
                if (adapter.selectionLocked) {
                    // Replace the item matching the pending URL
                    adapter.items2
                        .firstOrNull { it.imageUri == adapter.pendingUrl }
                        ?.let { adapter.deselectItems(arrayListOf(it)) }

                    adapter.items2.add(image)
                    adapter.onItemSelected?.invoke(position, image)
                    adapter.listener?.onPhotoPicked(image.imageUri)
                    adapter.notifyItemChanged(position, Unit)
                } else {
                    // The message is the resource text plus a space and the limit, e.g. a limit of
                    // 9 appends " 9".
                    ToastHelper.showMessage(
                        binding.root.context, Toast.LENGTH_SHORT, binding.root.resources.getString(R.string.maximum_photos_selected) + " ${adapter.maxSelection}"
                    )
                }
            }

            // Below the limit
            else -> {
                adapter.items2.add(image)
                adapter.onItemSelected?.invoke(position, image)
                adapter.listener?.onPhotoPicked(image.imageUri)
                adapter.notifyItemChanged(position, Unit)
            }
        }
    }
}
