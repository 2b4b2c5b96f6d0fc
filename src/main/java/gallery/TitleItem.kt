package gallery

/**
 * The date heading above the photos taken on that day.
 */
class TitleItem(val title: String, val dateAdded: Long, type: ItemType) : GalleryItem(type)
