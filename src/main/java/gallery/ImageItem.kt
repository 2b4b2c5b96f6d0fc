package gallery

/**
 * A photo of the device (or the camera tile of a picker) with the album it belongs to. Sorting puts
 * the newest photo first.
 */
class ImageItem(
    val bucketId: Int,
    val bucketName: String,
    val imageUri: String,
    val thumbnail: String,
    val dateAdded: Long = 0L,
    val orientation: Int = 0,
    var selected: Boolean = false,
    val pickerType: PickerType = PickerType.IMAGE
) : GalleryItem(ItemType.IMAGE), Comparable<ImageItem> {

    enum class PickerType {
        IMAGE,
        CAMERA
    }

    override fun compareTo(other: ImageItem): Int = other.dateAdded.compareTo(dateAdded)
}
