package com.valdaza.minebex.ui.shop

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.binding.HeaderItemBinding
import app.collage.model.MineBexTemplate
import app.frame2.ShopAdapter
import app.shop.DownloadZipTask
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import contentserver.ContentServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopPackTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private fun pack(id: String, isPro: Boolean, zipUrl: String = "http://127.0.0.1:1/$id.zip") =
        MineBexTemplate(id, "", "", id, 6, zipUrl, 2, isPro = isPro, vipLevel = if (isPro) 1 else 0)

    /** The lock that a row shows over a pack's download button, for a user who has not paid. */
    private fun lockShown(item: MineBexTemplate): Boolean {
        val adapter = ShopAdapter().apply { setItems(listOf(item)) }
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return HeaderItemBinding.bind(holder.itemView).nestedBinding.imageView.visibility == View.VISIBLE
    }

    @Test
    fun aPremiumPackStaysLockedForAnUnpaidUser() {
        val premium = pack("sticker_category_3", isPro = true)
        val free = pack("sticker_category_1", isPro = false)

        assertTrue(premium.needsDownload())
        assertTrue(lockShown(premium))
        assertFalse(free.needsDownload())
        assertFalse(lockShown(free))
    }

    @Test
    fun aPackDownloadsFromTheContentServerIntoItsFolder() {
        val server = ContentServer.start()
        APIClient.baseUrl = server.url
        try {
            val id = "sticker_category_1"
            val repository = DownloadShopRepository()
            DownloadZipTask(
                emptyList(), server.url + "files/${id}_6.zip", StoragePaths.getStickerZipPath(id), id,
                repository, StoragePaths.getStickerPath(id)
            ).invoke()
            val deadline = System.currentTimeMillis() + 10_000
            while (repository.categoriesLiveData.value?.data?.status != LoadingState.STATE_SUCCESS &&
                System.currentTimeMillis() < deadline
            ) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            assertEquals(100, repository.categoriesLiveData.value!!.data!!.progress)
            assertEquals(6, File(StoragePaths.getStickerPath(id)).listFiles()!!.size)
            assertTrue(pack(id, isPro = true, zipUrl = "x").isDownloaded())
        } finally {
            APIClient.baseUrl = null
            server.stop()
        }
    }
}
