package gallery

/**
 * One entry of a photo list: an image, a date title or an ad slot, told apart by its type.
 */
open class GalleryItem(val type: ItemType) {
    enum class ItemType {
        IMAGE,
        SECTION,
        ADS
    }
}
