/*
 * Gallery item with no body of its own, carrying only its type.
 */
package app.gallery

import gallery.GalleryItem

class AdsItem(type: GalleryItem.ItemType) : GalleryItem(type)
