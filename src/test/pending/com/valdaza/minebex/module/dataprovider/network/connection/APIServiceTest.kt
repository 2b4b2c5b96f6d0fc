// Waits on: the API classes, kept out until app.util3.StoragePaths2 (read by DataStickerCoordinatesItem) and
// app.util3.TimestampCache build; move to src/test/java then.
package com.valdaza.minebex.module.dataprovider.network.connection

import android.app.Application
import android.graphics.BitmapFactory
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
    }

    @Test
    fun stickerItemsComePagedByLimitAndOffset() = runBlocking {
        val service = APIClient().createService(APIService::class.java)
        val category = service.getStickerCategories("en", 10, 0).stickerCategoryResponses!!.first()!!

        val first = service.getStickerItems(category.id!!, 4, 0)
        val last = service.getStickerItems(category.id!!, 4, 4)

        assertEquals(6, first.count)
        assertEquals(listOf("1", "2", "3", "4"), first.stickerItemResponses!!.map { it.name })
        assertNotNull(first.next)
        assertEquals(listOf("5", "6"), last.stickerItemResponses!!.map { it.name })
        assertNull(last.next)
    }

    @Test
    fun frameItemsCarryTheDescriptionAndCoordinatesParsed() = runBlocking {
        val service = APIClient().createService(APIService::class.java)

        val item = service.getFrameItems("Love_love", 1, 0).results!!.single()

        assertEquals("Love_love", item.frameExtensionInfo!!.categoryId)
        assertEquals(item.frameExtensionInfo!!.imageUrl, item.imageUrl)
        assertEquals(4, item.dataCoordinatesPoint!!.single().listPoint.size)
    }

    @Test
    fun aDownloadedImageIsWrittenToDisk() = runBlocking {
        val service = APIClient.getInstance().createService(APIDownloadService::class.java)
        val url = APIClient().createService(APIService::class.java).getPictureItems(1, 0, "4911822226325504")
            .pictureItems!!.single().imageUrl!!
        val target = File(RuntimeEnvironment.getApplication().filesDir, "pattern/1.png")

        val response = service.downloadFile(url)
        ImageProvider.getInstance().writeResponseBodyToDisk(response.body()!!, target.path)

        assertEquals(128, BitmapFactory.decodeFile(target.path).width)
    }
}
