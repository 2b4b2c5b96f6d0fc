/*
 * Runs the splash's seeding once against a local content server, then reads the database to check
 * what it holds: frame items by category, frame, pattern and background pictures from assets, and
 * the asset sticker categories with their items. The view model comes from the Koin graph, and
 * APIClient points at the server only while the seeding runs.
 */
package com.valdaza.minebex.ui.splash

import app.editor.model.StorageSource
import app.picture.ResourceType
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import app.splash.splashInit
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash fills the database from the bundled files under src/main/assets. */
@RunWith(RobolectricTestRunner::class)
class SplashSeedTest {
    /**
     * Koin and the database singleton are reset after each test, so the seeded rows do not carry
     * into the next one.
     */
    @After
    fun stopKoin() {
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

    @Test
    fun theSplashSeedsFramesPicturesAndStickersFromTheBundledFiles() = runBlocking {
        val server = ContentServer.start()
        APIClient.baseUrl = server.url
        try {
            // The view model as the splash gets it from the app's graph, and the splash's start.
            GlobalContext.get().get<SplashViewModel>().splashInit()
        } finally {
            // Cleared in finally so that a failed seed does not leave APIClient pointing at a
            // stopped server for later tests.
            APIClient.baseUrl = null
            server.stop()
        }
        val db = AppDatabase.getInstance()

        assertEquals(listOf("favorite_1", "favorite_2"), db.frameItemDao().findByCategory("Favorite_new").map { it.itemId }.sorted())
        val colorFrames = db.frameItemDao().findByCategory("Love_love")
        assertEquals(3, colorFrames.size)
        // The first Love_love frame is checked for an assets source and for its category id in
        // frameExtensionInfo.
        assertEquals(StorageSource.ASSETS, colorFrames.first().typeResource)
        assertEquals("Love_love", colorFrames.first().frameExtensionInfo!!.categoryId)

        assertEquals(listOf("frame/1.png", "frame/2.png"), db.pictureDao().getItems(ResourceType.FRAME, StorageSource.ASSETS).map { it.originImageUrl }.sorted())
        assertEquals(2, db.pictureDao().getItems(ResourceType.PATTERN, StorageSource.ASSETS).size)
        assertEquals(2, db.pictureDao().getItems(ResourceType.BACKGROUND, StorageSource.ASSETS).size)

        val categories = db.stickerCategoryDao().getCategories(StorageSource.ASSETS)
        assertEquals(listOf("Basic", "Shapes"), categories.map { it.name }.sorted())
        // One counter numbers the stickers across the categories: 1 to 3, then 4 to 6.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), categories.flatMap { db.stickerItemDao().getItemsByCategory(it.id) }.map { it.id }.sortedBy { it.toInt() })
        // The category id asset_sticker_1 holds the files under sticker/category0, as this path
        // shows.
        assertEquals("sticker/category0/1.png", db.stickerItemDao().getItemsByCategory("asset_sticker_1").first { it.name == "1.png" }.imageUrl)
    }
}
