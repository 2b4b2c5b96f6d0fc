/*
 * Gallery item with no body of its own, carrying only its type.
 */
package app.gallery

import gallery.GalleryItem

class EmptyAdsItem(type: GalleryItem.ItemType) : GalleryItem(type)
