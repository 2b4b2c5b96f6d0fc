/*
 * Exercises the album end to end against a fake media store. Pictures are written to the app's
 * photo folder and registered in an in-memory images table. The gallery activity lists them, and
 * the image viewer deletes one. The provider is registered under MediaStore's authority so
 * contentResolver calls reach it, and the media read permission is granted before either activity
 * starts.
 */
package com.valdaza.minebex.ui.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import app.gallery.AdsItem
import app.gallery.GalleryFragment
import app.util3.StoragePaths
import app.viewimage.ViewImageFragment
import com.valdaza.minebex.ui.viewimage.ViewImageActivity
import gallery.ImageItem
import gallery.TitleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AlbumTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    /** The device's media store: one images table in memory. */
    class MediaProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database that lasts only as long as this
         * provider instance. The table holds just the columns the test fills in.
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_id INTEGER, bucket_display_name TEXT, _data TEXT, date_added INTEGER)")
        }

        override fun onCreate() = true
        /**
         * The returned Uri ends with the new row id, which delete later reads back as its last
         * path segment.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, db.insert("images", null, values).toString())
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            db.query("images", projection, selection, selectionArgs, null, null, sortOrder)
        /**
         * Selection and its arguments are ignored, and the row is picked only by the id at the end
         * of the Uri.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
            db.delete("images", "_id = ?", arrayOf(uri.lastPathSegment))
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private fun save(name: String, addedSeconds: Long): String {
        val file = File(StoragePaths.photoGridDir, name).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        RuntimeEnvironment.getApplication().contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.Images.Media.DATA, file.path)
                put(MediaStore.Images.Media.BUCKET_ID, 1)
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "PhotoGridBuilder")
                // DATE_ADDED is in seconds. The two saves below differ by 60, and the test expects
                // both under a single day title.
                put(MediaStore.Images.Media.DATE_ADDED, addedSeconds)
            }
        )
        return file.path
    }

    @Test
    fun theAlbumListsTheSavedPicturesUnderTheirDayAndTheViewerDeletesOne() {
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val older = save("_1.jpg", 1_700_000_000)
        val newer = save("_2.jpg", 1_700_000_060)

        val album = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        // The sleep and the looper idle let the album's loading finish and post its list before
        // the adapter is read.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        val items = album.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single().adapter.items
        // One day: its title, the album's ad row, then the pictures newest first.
        assertTrue(items[0] is TitleItem)
        assertTrue(items[1] is AdsItem)
        assertEquals(listOf(newer, older), items.drop(2).map { (it as ImageItem).imageUri })

        // The viewer receives the picture's path under an empty extra key.
        val viewer = Robolectric.buildActivity(ViewImageActivity::class.java, Intent().putExtra("", newer)).setup().get()
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        viewer.supportFragmentManager.fragments.filterIsInstance<ViewImageFragment>().single().binding.lnDeleteImage.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val left = RuntimeEnvironment.getApplication().contentResolver
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        assertEquals(listOf(older), left)
    }
}
