/*
 * Reads non-GIF images from the MediaStore external images table, newest first by DATE_ADDED, and
 * turns the rows into AlbumUiModel objects. Each loader runs its own query through the content
 * resolver of mediaDao.context. For each row it reads the bucket name, file path and bucket id
 * into an ImageItem, and it closes the cursor in finally. loadBucket limits the query to one
 * bucket, loadAllImages wraps every image in the recent album, and loadAlbums groups rows by
 * bucket id and puts the all-images album and a camera album at the top. No state is kept between
 * calls.
 */
package app.imagepicker2

import ads.fragment.BaseMediaPagerAdapter
import android.database.Cursor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.collections.ListUtils
import app.util3.TimestampCache
import gallery.AlbumNameComparator
import gallery.AlbumUiModel
import gallery.GalleryRepository
import gallery.ImageItem

open class AlbumRepository(val mediaDao: GalleryRepository) : BaseMediaPagerAdapter() {

    fun loadBucket(bucketId: Int): AlbumUiModel? {
        val images = ArrayList<ImageItem>()
        val albums = LinkedHashMap<GalleryRepository.Album, ArrayList<ImageItem>>()
        // The fourth entry repeats DATA, so the value stored as thumbnail is the same file path as
        // imageUri.
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATA
        )
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // Rows are limited to the given bucket, and GIFs are excluded through the single ? bound
        // to the GIF MIME type.
        val selection = " bucket_id = " + bucketId + " AND mime_type!=?"
        val selectionArgs = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif"))
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        // Both are overwritten on every row; since all rows share one bucket, they end up holding
        // that bucket's name and id.
        var bucketName = ""
        var bucketCoverId = -1

        var cursor: Cursor? = null
        try {
            val contentResolver = mediaDao.context.contentResolver
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            if (cursor != null && cursor.moveToFirst()) {
                val bucketNameColumn = cursor.getColumnIndex(projection[0])
                val imageColumn = cursor.getColumnIndex(projection[1])
                val bucketIdColumn = cursor.getColumnIndex(projection[2])
                val thumbnailColumn = cursor.getColumnIndex(projection[3])

                bucketIdColumn.toString()
                TimestampCache.trace()
                do {
                    // A null column value becomes the literal fallback text rather than null, so
                    // ImageItem never receives a null name or path.
                    bucketName = cursor.getString(bucketNameColumn) ?: "External storage"
                    val imageUri = cursor.getString(imageColumn) ?: "External storage"
                    bucketCoverId = cursor.getInt(bucketIdColumn)
                    val thumbnail = cursor.getString(thumbnailColumn) ?: "External storage"
                    val album = GalleryRepository.Album(bucketCoverId, bucketName)
                    if (albums[album] == null) {
                        albums[album] = ArrayList()
                    }
                    images.add(ImageItem(bucketCoverId, bucketName, imageUri, thumbnail))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // the error is dropped; whatever was read so far is kept
            e.message
        } finally {
            cursor?.close()
        }

        // With no rows, or a failure before the first row, the result is null; the cover is the
        // first image, which is the newest given the DESC sort.
        if (images.isNotEmpty()) {
            val size = images.size
            val cover = ListUtils.firstOrNull(images)?.imageUri
            return AlbumUiModel(bucketCoverId, bucketName, cover, size, images)
        }
        return null
    }

    fun loadAllImages(): AlbumUiModel? {
        val images = ArrayList<ImageItem>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATA
        )
        val selectionArgs = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif"))
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        var cursor: Cursor? = null
        try {
            val contentResolver = mediaDao.context.contentResolver
            val selection = "mime_type!=?"
            val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            if (cursor != null && cursor.moveToFirst()) {
                val imageColumn = cursor.getColumnIndex(projection[1])
                val bucketIdColumn = cursor.getColumnIndex(projection[2])
                val bucketNameColumn = cursor.getColumnIndex(projection[0])
                val thumbnailColumn = cursor.getColumnIndex(projection[3])

                do {
                    val imageUri = cursor.getString(imageColumn) ?: "External storage"
                    val bucketId = cursor.getInt(bucketIdColumn)
                    val bucketName = cursor.getString(bucketNameColumn) ?: "External storage"
                    val thumbnail = cursor.getString(thumbnailColumn) ?: "External storage"

                    images.add(ImageItem(bucketId, bucketName, imageUri, thumbnail))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // the error is dropped; whatever was read so far is kept
            e.message
        } finally {
            cursor?.close()
        }

        return if (images.isNotEmpty()) {
            // Id and name come from RECENT_ALBUM rather than from any bucket, and the cover comes
            // from thumbnail, which holds the same DATA path as imageUri.
            AlbumUiModel(
                GalleryRepository.RECENT_ALBUM.id,
                GalleryRepository.RECENT_ALBUM.name,
                ListUtils.firstOrNull(images)?.thumbnail,
                images.size,
                images
            )
        } else {
            null
        }
    }

    fun loadAlbums(): ArrayList<AlbumUiModel> {
        val albumNames = LinkedHashMap<Int, String>()
        val albums = LinkedHashMap<Int, ArrayList<ImageItem>>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED
        )
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val selectionArgs = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif"))
        val selection = "mime_type!=?"
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

        // key of the album that collects every image
        val allMediaId = -101

        // Inserted before any row is read, so the LinkedHashMap yields this key first during
        // iteration; on the fresh map the check is always true.
        if (albums[allMediaId] == null) {
            albums[allMediaId] = ArrayList()
            albumNames[allMediaId] = GalleryRepository.RECENT_ALBUM.name
        }

        // Int.MIN_VALUE until a bucket inside the camera folder is found
        var cameraCoverId = Int.MIN_VALUE

        var cursor: Cursor? = null
        try {
            cursor = mediaDao.context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            if (cursor != null && cursor.moveToFirst()) {
                val bucketNameColumn = cursor.getColumnIndex(projection[0])
                val imageColumn = cursor.getColumnIndex(projection[1])
                val bucketIdColumn = cursor.getColumnIndex(projection[2])
                val thumbnailColumn = cursor.getColumnIndex(projection[3])

                do {
                    val bucketName = cursor.getString(bucketNameColumn) ?: "External storage"
                    val imageUri = cursor.getString(imageColumn) ?: "External storage"
                    val bucketId = cursor.getInt(bucketIdColumn)
                    val thumbnail = cursor.getString(thumbnailColumn) ?: "External storage"

                    if (albums[bucketId] == null) {
                        albums[bucketId] = ArrayList()
                        albumNames[bucketId] = bucketName
                    }

                    // Rows arrive newest first, so the camera album is the bucket of the newest
                    // image whose path contains CAMERA_DIR, compared ignoring case; later matches
                    // never replace it.
                    if (cameraCoverId == Int.MIN_VALUE &&
                        imageUri.contains(GalleryRepository.CAMERA_DIR, true)
                    ) {
                        cameraCoverId = bucketId
                    }

                    // Every image goes into its own bucket's list and, as a separate ImageItem,
                    // into the all-images list, so the all-images count is the total row count.
                    albums[bucketId]?.add(ImageItem(bucketId, bucketName, imageUri, thumbnail))
                    albums[allMediaId]?.add(ImageItem(bucketId, bucketName, imageUri, thumbnail))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // the error is dropped; whatever was read so far is kept
            e.message
        } finally {
            cursor?.close()
        }

        var allMediaAlbum: AlbumUiModel? = null
        var cameraAlbum: AlbumUiModel? = null
        val result = ArrayList<AlbumUiModel>()

        // Iteration follows insertion order: the all-images key first, then buckets in the order
        // of their newest image.
        for (key in albums.keys) {
            val name = albumNames[key]!!
            val album = albums.getValue(key)
            val cover = ListUtils.firstOrNull(album)?.imageUri
            val count = album.size

            val albumUi = AlbumUiModel(key, name, cover, count, album)
            when {
                // The camera bucket is tested before the all-images key, which pulls it out of the
                // list that gets sorted by name.
                key == cameraCoverId && cameraAlbum == null -> cameraAlbum = albumUi
                key == allMediaId -> allMediaAlbum = albumUi
                else -> result.add(albumUi)
            }
        }

        // Ordinary buckets are sorted by AlbumNameComparator, then the all-images album goes to
        // index 0 and the camera album directly after it. For example, buckets A and C plus a
        // camera bucket give [recent, camera, A, C] when the comparator puts A before C.
        val organizedAlbums = ArrayList<AlbumUiModel>(ListUtils.sortedWith(result, AlbumNameComparator()))
        if (allMediaAlbum != null) organizedAlbums.add(0, allMediaAlbum)
        if (cameraAlbum != null) {
            if (organizedAlbums.isEmpty()) organizedAlbums.add(cameraAlbum)
            else organizedAlbums.add(1, cameraAlbum)
        }

        // Albums with no images are dropped, so when the query yields no rows even the all-images
        // album is removed and the returned list is empty.
        val filteredAlbums = ArrayList<AlbumUiModel>()
        for (album in organizedAlbums) {
            if (album.images.size > 0) {
                filteredAlbums.add(album)
            }
        }

        return ArrayList(filteredAlbums)
    }
}
