/*
 * Wraps an ImageItem as the adapter element; the id is not kept.
 */
package app.collage.gallery

import gallery.ImageItem

class GalleryItem(id: Int, imageGalleryUiModel: ImageItem) {
    val model: ImageItem

    init {
        model = imageGalleryUiModel
    }
}
