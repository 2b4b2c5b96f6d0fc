package sticker

import app.editor.model.StorageSource
import app.sticker.db.StickerCategoryDao
import app.sticker4.StickerCategoryEntity
import app.sticker4.StickerTimeDownloadedEntity

// The sticker panel's names for the category queries of StickerCategoryDao.

/** The stored categories that are not of the given source (the panel passes ASSETS). */
suspend fun StickerCategoryDao.getAll(source: StorageSource): List<StickerCategoryEntity> =
    getCategoriesNotOfType(source)

suspend fun StickerCategoryDao.getBySource(source: StorageSource): List<StickerCategoryEntity> =
    getCategories(source)

suspend fun StickerCategoryDao.getAllDownloaded(): List<StickerTimeDownloadedEntity> = getTimeDownloaded()

suspend fun StickerCategoryDao.deleteBySource(source: StorageSource) = deleteCategoriesOfType(source)

suspend fun StickerCategoryDao.insertFromInternet(category: StickerCategoryEntity) = insert(category)
