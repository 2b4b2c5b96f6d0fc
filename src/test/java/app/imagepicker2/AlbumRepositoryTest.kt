/*
 * Registers GalleryRepositoryTest.MediaProvider as the media store's content provider, inserts
 * image rows into it and checks the albums that AlbumRepository builds from them through
 * GalleryRepository. Rows carry a path, a bucket id and name, an added time in seconds and a MIME
 * type. Within each list the newest added time comes first.
 */
package app.imagepicker2

import android.app.Application
import android.content.ContentValues
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import gallery.GalleryRepository
import gallery.GalleryRepositoryTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumRepositoryTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(GalleryRepositoryTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        // Robolectric's MIME map starts empty, so the gif extension is mapped here for any lookup
        // by file extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif")
    }

    private fun addPhoto(path: String, bucketId: Int, bucket: String, addedSeconds: Long, mime: String = "image/jpeg") {
        context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DATA, path)
                put(MediaStore.Images.Media.BUCKET_ID, bucketId)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.Images.Media.DATE_ADDED, addedSeconds)
                put(MediaStore.Images.Media.MIME_TYPE, mime)
            }
        )
    }

    @Test
    fun albumsPutAllPhotosFirstThenTheCameraThenTheOthersByName() {
        addPhoto("/sdcard/Pictures/zebra/a.jpg", 5, "zebra", 100)
        addPhoto("/sdcard/Pictures/Apple/b.jpg", 7, "Apple", 300)
        addPhoto("/sdcard/Pictures/Apple/c.gif", 7, "Apple", 500, "image/gif")
        addPhoto("/sdcard/DCIM/Camera/d.jpg", 9, "Camera", 200)
        addPhoto("/sdcard/Pictures/banana/e.jpg", 8, "banana", 50)

        val albums = AlbumRepository(GalleryRepository(context)).loadAlbums()

        // Recent comes first and Camera next, then the other buckets in name order.
        assertEquals(listOf("Recent", "Camera", "Apple", "banana", "zebra"), albums.map { it.name })
        assertEquals(GalleryRepository.RECENT_ALBUM.id, albums[0].id)
        // Every photo but the GIF, newest first; the cover is the newest one.
        assertEquals(
            listOf("/sdcard/Pictures/Apple/b.jpg", "/sdcard/DCIM/Camera/d.jpg", "/sdcard/Pictures/zebra/a.jpg", "/sdcard/Pictures/banana/e.jpg"),
            albums[0].images.map { it.imageUri }
        )
        assertEquals(4, albums[0].totalImage)
        assertEquals("/sdcard/Pictures/Apple/b.jpg", albums[0].imageThumbUri)
        // Apple counts 1, not 2, so the GIF is left out of its own bucket as well.
        assertEquals(listOf(1, 1, 1, 1), albums.drop(1).map { it.totalImage })
    }

    @Test
    fun aBucketKeepsItsNameAndPhotosAndAnEmptyOneGivesNone() {
        addPhoto("/sdcard/Pictures/Apple/b.jpg", 7, "Apple", 300)
        addPhoto("/sdcard/Pictures/Apple/f.jpg", 7, "Apple", 400)
        addPhoto("/sdcard/Pictures/zebra/a.jpg", 5, "zebra", 100)
        val repository = AlbumRepository(GalleryRepository(context))

        val apple = repository.loadBucket(7)!!
        assertEquals("Apple", apple.name)
        assertEquals(listOf("/sdcard/Pictures/Apple/f.jpg", "/sdcard/Pictures/Apple/b.jpg"), apple.images.map { it.imageUri })
        // Bucket 42 has no rows, so loadBucket returns null rather than an empty album.
        assertEquals(null, repository.loadBucket(42))
        // loadAllImages counts across buckets: two Apple photos and one zebra photo.
        assertEquals(3, repository.loadAllImages()!!.totalImage)
    }
}
