/*
 * Writes rows through the database's DAOs and reads them back, pinning what each query selects. It
 * covers frame categories and items, favourite frames, sticker categories and items, pictures,
 * backgrounds, fonts and text templates. After each test, cleanup stops Koin and clears the shared
 * instance, so the next test gets a fresh database. Both tests run their suspend DAO calls inside
 * runBlocking.
 */
package com.valdaza.minebex.module.dataprovider.database

import app.editor.model.StorageSource
import app.picture.PictureEntity
import app.picture.ResourceType
import app.sticker4.StickerCategoryEntity
import app.sticker4.StickerItemEntity
import app.sticker4.StickerTimeDownloadedEntity
import background.entity.BackgroundCategory
import background.entity.BackgroundItem
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo
import data.frame.EvvoZa
import data.frame.FrameItem
import data.frame.FrameItemV2
import font.data.FontEntry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import textdb.TextTemplateCategoryDb
import textdb.TextTemplateItemDb

/** The database that MyApplication builds, with its migrations, read back through every DAO. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * This is a getter, not a stored field, so each use calls getInstance() and picks up the
     * instance rebuilt after cleanup sets it to null.
     */
    private val db get() = AppDatabase.getInstance()

    /**
     * Koin's global context and AppDatabase.instance both outlive a single test, so they are reset
     * here before the next test starts.
     */
    @After
    fun stopKoin() {
        org.koin.core.context.stopKoin()
        AppDatabase.instance = null
    }

    @Test
    fun frameCategoriesAndItemsComeBackAsStored() = runBlocking {
        db.evvoZaDao().insertCategory(EvvoZa("Love_love", "Love", "t.png", "l.png", StorageSource.ASSETS))
        db.evvoZaDao().insertCategory(EvvoZa("sticker_frames", "", "t2", "l2", StorageSource.INTERNET, "2"))
        db.evvoZaDao().insertCategory(EvvoZa("c3", "Birthday", "t3", "l3", StorageSource.INTERNET))

        // Only the category stored with the extra "2" argument, sticker_frames, is expected from
        // getGroupCategories.
        assertEquals(listOf("sticker_frames"), db.evvoZaDao().getGroupCategories().map { it.categoryId })
        // Only c3 is expected back. Love_love is the id passed first, and sticker_frames has the
        // "2" passed last.
        assertEquals(listOf("c3"), db.evvoZaDao().getFilteredCategories("Love_love", "Favorite_new", "x", "2").map { it.categoryId })

        val info = FrameExtensionInfo(null, false, null, "origin", "c3", null)
        val item = FrameItem("f1", "Frame", "thumb", "origin", "c3", 2, "{}", emptyList(), StorageSource.INTERNET, info, null, true, "local")
        db.frameItemDao().insert(item)
        // The whole FrameItem, with its extension info and position list, must come back equal, so
        // any field stored or converted differently fails here.
        assertEquals(listOf(item), db.frameItemDao().findByCategory("c3"))
        assertEquals(item, db.frameItemDao().findById("f1"))
        db.frameItemDao().deleteByCategory("c3")
        assertEquals(emptyList<FrameItem>(), db.frameItemDao().findByCategory("c3"))

        val favorite = FrameItemV2("v1", "Fav", "thumb", "origin", "Favorite_new", 1, "{}", emptyList(), StorageSource.INTERNET, null, null, false)
        db.frameItemV2Dao().insertItem(favorite)
        assertEquals(listOf(favorite), db.frameItemV2Dao().getItemsByCategoryAndType("Favorite_new", StorageSource.INTERNET))
        // The same category read with ASSETS gives nothing, so the query filters on the storage
        // source as well as the category.
        assertEquals(emptyList<FrameItemV2>(), db.frameItemV2Dao().getItemsByCategoryAndType("Favorite_new", StorageSource.ASSETS))
    }

    @Test
    fun stickersPicturesBackgroundsFontsAndTemplatesComeBackAsStored() = runBlocking {
        val assets = StickerCategoryEntity("s1", "lt", "l", "Basic", 1, "", "h", 3, StorageSource.ASSETS, true, false, 0, null)
        // online copies the assets row with a new id, the INTERNET source, isPresent false and a
        // description, so the lookups below can tell the two apart.
        val online = assets.copy(id = "s2", typeResource = StorageSource.INTERNET, isPresent = false, description = "d")
        db.stickerCategoryDao().insert(assets)
        db.stickerCategoryDao().insert(online)
        assertEquals(listOf(assets), db.stickerCategoryDao().getCategories(StorageSource.ASSETS))
        // The Boolean overload is expected to return only the row whose isPresent is false.
        assertEquals(listOf(online), db.stickerCategoryDao().getCategories(false))
        db.stickerCategoryDao().insert(StickerTimeDownloadedEntity("s2", 42L))
        assertEquals(42L, db.stickerCategoryDao().getTimeDownloaded().single().timeDownloaded)

        val sticker = StickerItemEntity("1", "a/1.png", "a/1.png", "1.png", true, "s1", StorageSource.ASSETS)
        db.stickerItemDao().insertItem(sticker)
        assertEquals(listOf(sticker), db.stickerItemDao().getItemsByCategory("s1"))
        // The only sticker of s1 is an ASSETS one, so asking for items not of ASSETS gives an
        // empty list.
        assertEquals(emptyList<StickerItemEntity>(), db.stickerItemDao().getItemsNotOfType("s1", StorageSource.ASSETS))

        val pattern = PictureEntity("p1", "p1", "", "background/pattern/1.png", "background/pattern/1.png", StorageSource.ASSETS, ResourceType.PATTERN, "")
        val cached = PictureEntity("p2", "p2", "cat", "u", "u", StorageSource.INTERNET, ResourceType.PATTERN, "zip")
        db.pictureDao().insert(pattern)
        db.pictureDao().insert(cached)
        assertEquals(listOf("p1"), db.pictureDao().getItems(ResourceType.PATTERN, StorageSource.ASSETS).map { it.pictureKey })
        // getCachedItems with ASSETS is expected to give the INTERNET row p2, read here through
        // its linkZip value.
        assertEquals(listOf("zip"), db.pictureDao().getCachedItems(ResourceType.PATTERN, StorageSource.ASSETS).map { it.linkZip })
        assertEquals(listOf("p2"), db.pictureDao().getPicturesByCategory("cat").map { it.pictureKey })

        db.backgroundDao().insert(BackgroundCategory("b1", "Sky", "t", "z", 2, StorageSource.INTERNET, true, "h", 5, false, 0))
        assertEquals(listOf("Sky"), db.backgroundDao().getCategories(2).map { it.name })
        assertEquals(listOf("b1"), db.backgroundDao().getCategories(true).map { it.id })
        db.backgroundDao().insert(BackgroundItem("i1", "one", "b1", "thumb", "origin"))
        assertEquals(listOf("thumb"), db.backgroundDao().getBackgroundsByCategory("b1").map { it.thumbnailUrl })

        db.fontDao().insert(FontEntry("f", "Font", "url", "thumb"))
        assertEquals("url", db.fontDao().getAll().single().typefaceUrl)
        db.textTemplateCategoryDao().insert(TextTemplateCategoryDb("t", "Title"))
        assertEquals(listOf(TextTemplateCategoryDb("t", "Title")), db.textTemplateCategoryDao().getAll())
        db.textTemplateItemDao().insert(TextTemplateItemDb("i", "t", "{}"))
        assertEquals(listOf(TextTemplateItemDb("i", "t", "{}")), db.textTemplateItemDao().getByCategory("t"))
    }
}
