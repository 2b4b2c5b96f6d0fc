package gallery

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryRepositoryTest {

    /** The device's media store for the test: one images table in memory. */
    class MediaProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives a database that lives only in memory, so each provider
         * instance starts empty. The column names are the values of the MediaStore.Images.Media
         * constants used in addPhoto.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, _data TEXT, date_added INTEGER, mime_type TEXT)")
        }

        override fun onCreate() = true
        /**
         * The uri is ignored: every insert goes to the one table, and the new row id is appended
         * to the uri.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            Uri.withAppendedPath(uri, db.insert("images", null, values).toString())

        /**
         * Projection, selection, arguments and sort order go straight to SQLite, so the
         * repository's selection and sort run as SQL on this table.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            db.query("images", projection, selection, selectionArgs, null, null, sortOrder)

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private fun addPhoto(path: String, bucketId: Int, bucket: String, addedSeconds: Long) {
        RuntimeEnvironment.getApplication().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DATA, path)
                put(MediaStore.Images.Media.BUCKET_ID, bucketId)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
                put(MediaStore.Images.Media.DATE_ADDED, addedSeconds)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
        )
    }

    @Test
    fun queryImagesListsTheFolderPhotosNewestFirst() {
        // This must come before addPhoto, or the resolver has no provider for the MediaStore
        // authority to insert into.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        addPhoto("/sdcard/DCIM/PhotoGridBuilder/a.png", 7, "PhotoGridBuilder", 100)
        addPhoto("/sdcard/DCIM/PhotoGridBuilder/b.png", 7, "PhotoGridBuilder", 300)
        addPhoto("/sdcard/DCIM/Camera/c.png", 8, "Camera", 200)
        // This folder's name begins with the queried one, and the test expects its photo to be
        // left out.
        addPhoto("/sdcard/DCIM/PhotoGridBuilderOld/d.png", 9, "PhotoGridBuilderOld", 400)

        val images = GalleryRepository(RuntimeEnvironment.getApplication())
            .queryImages("/sdcard/DCIM/PhotoGridBuilder")

        assertEquals(listOf("/sdcard/DCIM/PhotoGridBuilder/b.png", "/sdcard/DCIM/PhotoGridBuilder/a.png"), images.map { it.imageUri })
        // Seconds become milliseconds, so 300 becomes 300_000.
        assertEquals(listOf(300_000L, 100_000L), images.map { it.dateAdded })
        assertEquals("PhotoGridBuilder", images.first().bucketName)
    }
}
