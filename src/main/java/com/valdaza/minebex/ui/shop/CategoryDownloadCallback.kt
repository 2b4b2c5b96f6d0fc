package com.valdaza.minebex.ui.shop

import com.downloader.Error
import com.downloader.OnDownloadListener

import app.shop.CategoryParams
import org.greenrobot.eventbus.EventBus
import app.sticker4.StickerTimeDownloadedEntity
import app.util3.StoragePaths
import app.util3.ZipUtils
import app.util3.launchIO
import app.util3.launchMain

import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData

import java.io.File

/**
 * Handles one category's zip download. It expects the archive at baseDir/categoryId.zip and
 * extracts it into destDir.
 */
class CategoryDownloadCallback(
    private val baseDir: String,
    private val categoryId: String,
    private val destDir: String,
    private val repository: DownloadShopRepository,
) : OnDownloadListener {

    /**
     * error may be null, in which case the message falls back to an empty string.
     */
    override fun onError(error: Error) {
        // Error downloading
        repository.categoriesLiveData.value = ResourceData.error(
            DownloadShopRepository.ShopItemState(
                categoryId, LoadingState.STATE_ERROR, 100
            ), error?.message ?: ""
        )
        repository.categoryEvents.setValue(ResourceData.error(
            DownloadShopRepository.ShopItemState(
                categoryId, LoadingState.STATE_ERROR, 100
            ), error?.message ?: ""
        ))
        // Mark as not downloading
        repository.downloadingStates[categoryId] = false
    }

    override fun onDownloadComplete() {
        // Unzipping and the database insert run inside launchIO. The LiveData write is wrapped in
        // launchMain because value must be set on the main thread.
        launchIO {
            // An extraction that fails is reported as a failed download, on the main thread as
            // onError sets its values there.
            if (!ZipUtils.unzip("$baseDir${File.separator}${categoryId}.zip", destDir, true)) {
                launchMain { onError(Error(null, false, false)) }
                return@launchIO
            }
            // Success is posted only after unzip returns, so observers see it once the files are
            // extracted.
            launchMain {
                // Force UI update with success state
                repository.categoriesLiveData.value = ResourceData.success(
                    DownloadShopRepository.ShopItemState(
                        categoryId, LoadingState.STATE_SUCCESS, 100
                    )
                )
            }
            repository.downloadingStates[categoryId] = false
            // Only sticker downloads, recognised by baseDir containing the sticker zip directory,
            // get a downloaded-time row.
            if (baseDir.contains(StoragePaths.stickerZipDir)) {
                val stickerCategoryDao = AppDatabase.DatabaseHolder.getInstance().stickerCategoryDao()
                // Mark category as downloaded
                val entity = StickerTimeDownloadedEntity(categoryId, System.currentTimeMillis())
                stickerCategoryDao.insert(entity)
            }
            // Posted for every category type, after extraction.
            EventBus.getDefault().post(CategoryParams(categoryId))
        }
    }
}
