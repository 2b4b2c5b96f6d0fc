/*
 * Runs repositories from the app's Koin graph against a local ContentServer. Each test points
 * APIClient at the server and triggers a refresh or a direct API call. It then waits for the
 * result and checks both the returned data and what was written to the database or to disk. Setup
 * and teardown must bracket every test, since baseUrl, Koin and the database instance are
 * process-wide.
 */
package com.valdaza.minebex.module.dataprovider.network.connection

import android.graphics.BitmapFactory
import android.os.Looper
import app.frame.task.FrameItemRepository
import app.sticker6.StickerRepository
import app.util3.ImageLoader
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The content server as the app's Koin graph (MyApplication) joins it to the repositories. */
@RunWith(RobolectricTestRunner::class)
class APIServiceTest {
    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start()
        APIClient.baseUrl = server.url
    }

    @After
    fun stopServer() {
        APIClient.baseUrl = null
        server.stop()
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

    /**
     * Polls up to 500 times, about ten seconds in all, before failing with "no result". Before
     * each read it idles the main looper so posted LiveData updates land, and it sleeps 20 ms
     * between tries.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no result")
    }

    @Test
    fun aFrameCategoryComesInOnePageWithTheDescriptionAndCoordinatesParsed() {
        val repository = GlobalContext.get().get<FrameItemRepository>()
        repository.categoryId = "Love_love"
        repository.refreshFrameItems()
        // The repository must finish loading first, so the page is read only once loading is
        // false.
        waitFor { repository.takeIf { !it.loading } }

        val items = waitFor { repository.frameItems.value?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(4, items.size)
        assertEquals("Love_love", items.first().frameExtensionInfo!!.categoryId)
        assertEquals(4, items.first().itemPositions!!.single().listPoint.size)
        // The server's next is null: the last page is reached and stored.
        assertTrue(repository.endReached)
        // runBlocking bridges to the suspend DAO, and the four stored rows match the four items
        // the repository delivered.
        assertEquals(4, runBlocking { AppDatabase.getInstance().frameItemDao().findByCategory("Love_love") }.size)
    }

    @Test
    fun anOnlineStickerCategoryIsFetchedAndStored() {
        val repository = GlobalContext.get().get<StickerRepository>()
        repository.refreshStickerItems("sticker_category_1")

        val items = waitFor { repository.resourceLiveData.value?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), items.map { it.name })
        assertEquals(6, runBlocking { AppDatabase.getInstance().stickerItemDao().getItemsByCategory("sticker_category_1") }.size)
    }

    @Test
    fun aDownloadedImageIsWrittenToDisk() = runBlocking {
        val url = GlobalContext.get().get<APIService>().getPictureItems(1, 0, "4911822226325504").pictureItems!!.single().imageUrl!!
        val target = File(RuntimeEnvironment.getApplication().filesDir, "pattern/1.png")

        // The download result is expected to pair the written path with null.
        assertEquals(target.path to null, ImageLoader.downloadImageSuspend(url, target.path))
        assertEquals(128, BitmapFactory.decodeFile(target.path).width)
    }
}
