package com.valdaza.minebex.ui.shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.frame2.ShopAdapter
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import contentserver.ContentServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import sticker.shop.StickerShopFragment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop as the main screen opens it (first tab): the sticker tab lists the content server's packs. */
@RunWith(RobolectricTestRunner::class)
class ShopJobTest {
    @After fun stopKoin() { org.koin.core.context.stopKoin(); com.valdaza.minebex.module.dataprovider.database.AppDatabase.instance = null }

    private fun <T> waitFor(get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theStickerTabListsTheServersPacks() {
        val server = ContentServer.start()
        APIClient.baseUrl = server.url
        try {
            val shop = Robolectric.buildActivity(ShopActivity::class.java, Intent().putExtra("EXTRA_TAB_ID", 0)).setup().get()
            val tab = shop.supportFragmentManager.fragments.filterIsInstance<StickerShopFragment>().single()
            val list = waitFor {
                lists(tab.requireView()).firstOrNull { list ->
                    (list.adapter as? ShopAdapter)?.items?.any { it?.id == "sticker_category_3" } == true
                }
            }
            // The server's packs, with the ad row third for a user who has not paid.
            val packs = (list.adapter as ShopAdapter).items
            assertEquals(listOf("sticker_category_1", "sticker_category_2", "", "sticker_category_3"), packs.map { it?.id })
        } finally {
            APIClient.baseUrl = null
            server.stop()
        }
    }
}
