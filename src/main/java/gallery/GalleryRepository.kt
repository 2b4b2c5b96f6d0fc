package gallery

import android.content.Context
import android.provider.MediaStore

/**
 * The device's photos through MediaStore. AlbumRepository reads the albums through its context;
 * queryImages lists the photos saved in one folder.
 */
class GalleryRepository(val context: Context) {

    data class Album(val id: Int, val name: String)

    object GooglePhotoConstants {
        const val bucketName = "Google Photos"
    }

    /**
     * The photos whose file lies in the folder, newest first, with dateAdded in milliseconds.
     */
    fun queryImages(folderPath: String): MutableList<ImageItem> {
        val images = ArrayList<ImageItem>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Images.Media.DATA + " LIKE ?",
            arrayOf("$folderPath/%"),
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(2) ?: continue
                images.add(
                    ImageItem(cursor.getInt(0), cursor.getString(1) ?: "", path, path, cursor.getLong(3) * 1000)
                )
            }
        }
        return images
    }

    companion object {
        val RECENT_ALBUM = Album(-101, "Recent")
        const val CAMERA_DIR = "DCIM/Camera"
        const val cameraAlbumName = "Camera"
    }
}
