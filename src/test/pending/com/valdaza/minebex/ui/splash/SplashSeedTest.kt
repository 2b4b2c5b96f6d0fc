// Waits on: com.valdaza.minebex.MyApplication (start chain: the database, SharedPrefs and the asset
// reads of SplashViewModel) and the API classes that wait on app.util3.StoragePaths2; move to
// src/test/java then.
package com.valdaza.minebex.ui.splash

import app.editor.model.StorageSource
import app.picture.ResourceType
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash fills the database from the bundled files under src/main/assets. */
@RunWith(RobolectricTestRunner::class)
class SplashSeedTest {

    @Test
    fun theSplashSeedsFramesPicturesAndStickersFromTheBundledFiles() = runBlocking {
        val viewModel = SplashViewModel(APIClient().createService(APIService::class.java))
        viewModel.initFavorite()
        viewModel.initFrameCollage()
        viewModel.loadFrameItems()
        viewModel.loadPatternItems()
        viewModel.loadPhotoBackgrounds()
        viewModel.initSticker()
        val db = AppDatabase.getInstance()

        assertEquals(listOf("favorite_1", "favorite_2"), db.frameItemDao().findByCategory("Favorite_new").map { it.itemId }.sorted())
        val colorFrames = db.frameItemDao().findByCategory("Love_love")
        assertEquals(3, colorFrames.size)
        assertEquals(StorageSource.ASSETS, colorFrames.first().typeResource)
        assertEquals("Love_love", colorFrames.first().frameExtensionInfo!!.categoryId)

        assertEquals(listOf("frame/1.png", "frame/2.png"), db.pictureDao().getItems(ResourceType.FRAME, StorageSource.ASSETS).map { it.originImageUrl }.sorted())
        assertEquals(2, db.pictureDao().getItems(ResourceType.PATTERN, StorageSource.ASSETS).size)
        assertEquals(2, db.pictureDao().getItems(ResourceType.BACKGROUND, StorageSource.ASSETS).size)

        val categories = db.stickerCategoryDao().getCategories(StorageSource.ASSETS)
        assertEquals(listOf("Basic", "Shapes"), categories.map { it.name }.sorted())
        // One counter numbers the stickers across the categories: 1 to 3, then 4 to 6.
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), categories.flatMap { db.stickerItemDao().getItemsByCategory(it.id) }.map { it.id }.sortedBy { it.toInt() })
        assertEquals("sticker/asset_sticker_1/1.png", db.stickerItemDao().getItemsByCategory("asset_sticker_1").first { it.name == "1.png" }.imageUrl)
    }
}
