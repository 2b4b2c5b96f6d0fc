/*
 * Seeds the local database with the content bundled in the app's assets and pulls sticker
 * categories and version data from the API, all as suspend functions that the splash screen calls.
 * Each asset loader reads a JSON file or lists an asset folder, maps the entries to entities and
 * inserts them through DAOs of the single shared AppDatabase. Parse and listing failures are
 * caught, so a bad asset only means fewer rows inserted, not a crash. Call order matters:
 * fetchStickerCategories does nothing once any ASSETS sticker category exists, so running
 * initSticker first stops the network fetch.
 */
package com.valdaza.minebex.ui.splash

import androidx.lifecycle.MutableLiveData
import app.editor.model.StorageSource
import app.picture.PictureEntity
import app.picture.ResourceType
import app.sticker4.StickerCategoryEntity
import app.sticker4.StickerItemEntity
import app.util3.AppUtils
import util.CommonUtils
import app.util3.TimestampCache
import app.version.VersionData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.SharedPrefs
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.FrameItemJsonDeserializer
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemResponse
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemsResponse
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoriesResponse
import com.valdaza.minebex.ui.base.BaseViewModel
import data.frame.EvvoZa
import mapper.FrameItemMapper
import mapper.StickerMapper
import java.io.File
import java.io.IOException
import java.util.Locale

class SplashViewModel(mAPIService: APIService) : BaseViewModel() {

    /**
     * Used only by fetchStickerCategories and fetchVersionData.
     */
    private val apiService: APIService = mAPIService
    private val appDatabase: AppDatabase = AppDatabase.getInstance()

    val favoriteStatusView = MutableLiveData<Boolean>()

    /**
     * This is the same MutableLiveData object under a second name, so callers can still post
     * values through it.
     */
    val favoriteStatus = favoriteStatusView


    /**
     * The update flag defaults to true, so only the first call clears Favorite_new and then stores
     * false. Later calls skip the delete but still insert the category and every item in
     * favorite.json again.
     */
    suspend fun initFavorite() {
        val key = "KEY_UPDATE_FAVORITE"
        val updateFavorite = SharedPrefs.getInstance().getValueOrDefault<Boolean>(true, Boolean::class.java, key)

        if (updateFavorite){
            appDatabase.evvoZaDao().deleteCategory("Favorite_new")
            SharedPrefs.getInstance().putValue(false, key)
        }

        val categoryCollage = EvvoZa(
            categoryId = "Favorite_new",
            categoryName = "Favorite_new",
            logoUrl = "framecollage/thumbnail/ic_category_frame_color.png",
            thumbnailUrl = "framecollage/thumbnail/ic_category_frame_color.png",
            typeResource = StorageSource.ASSETS
        )
        // Runs on every call, whether or not the delete above ran, so the category row exists even
        // if the JSON below fails to parse.
        appDatabase.evvoZaDao().insertCategory(categoryCollage)

        val assetManager = MyApplication.appContext.assets
        val json = CommonUtils.readAssetFile(assetManager, "favorite/favorite.json")
        var favoriteInfo : FrameItemsResponse? = null
        try {
            // The registered adapter makes each FrameItemResponse element inside results go
            // through FrameItemJsonDeserializer, not Gson's default reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(FrameItemResponse::class.java, FrameItemJsonDeserializer())
                .create()

            favoriteInfo = gson.fromJson<FrameItemsResponse>(json, object : TypeToken<FrameItemsResponse>(){}.type)
        } catch (ex: Exception) {
            // A parse failure leaves favoriteInfo null, so the check below returns without
            // inserting any frame items.
            ex.toString()
            TimestampCache.trace()
        }

        if (favoriteInfo == null || favoriteInfo.results == null) return

        for (result in favoriteInfo.results) {
            // Every favorite item is filed under the same fixed category id as the row inserted
            // above, with an asset source and a null last argument.
            val frameItem =
                FrameItemMapper.responseToCollageFrame(
                    result,
                    "Favorite_new",
                    StorageSource.ASSETS,
                    null
                )
            appDatabase.frameItemDao().insert(frameItem)
        }

    }

    /**
     * Unlike initFavorite, no preference guards the delete, so it runs on every call before the
     * category and the frame_color.json items are inserted again.
     */
    suspend fun initFrameCollage() {
        val categoryColor = "Color"

        // This deletes the "Color" category, but the items below are filed under
        // evvoZa.categoryId, "Love_love".
        appDatabase.evvoZaDao().deleteCategory(categoryColor)

        val evvoZa = EvvoZa(
                categoryId = "Love_love",
                categoryName = "Love",
                logoUrl = "framecollage/thumbnail/ic_category_frame_color.png",
                thumbnailUrl = "framecollage/thumbnail/ic_category_frame_color.png",
                typeResource = StorageSource.ASSETS
            )

        appDatabase.evvoZaDao().insertCategory(evvoZa)

        val assetManager = MyApplication.appContext.assets
        val json = CommonUtils.readAssetFile(assetManager, "framecollage/frame_color/frame_color.json")
        var framesColor : FrameItemsResponse? = null
        try {
            val gson = GsonBuilder()
                .registerTypeAdapter(FrameItemResponse::class.java, FrameItemJsonDeserializer())
                .create()

            // If parsing throws, framesColor stays null and the method returns after the category
            // has already been inserted.
            framesColor = gson.fromJson<FrameItemsResponse>(json, object : TypeToken<FrameItemsResponse>(){}.type)
        } catch (ex: Exception) {
            ex.toString()
            TimestampCache.trace()
        }

        if (framesColor == null || framesColor.results == null) return

        for (result in framesColor.results) {
            val frameItem =
                FrameItemMapper.responseToCollageFrame(
                    result,
                    evvoZa.categoryId,
                    StorageSource.ASSETS,
                    null
                )
            appDatabase.frameItemDao().insert(frameItem)
        }
    }

    /**
     * Lists the top-level entries of the "frame" asset folder and stores one FRAME picture per
     * entry. The entry name fills the first two fields and "frame/<name>" both path fields. No
     * extension filter is applied, so every listed name becomes a row.
     */
    suspend fun loadFrameItems() {
        val pictureEntities: ArrayList<PictureEntity> = ArrayList()
        val assetManager = MyApplication.instance.applicationContext.assets
        try {
            var files = assetManager.list("frame")
            pictureEntities.clear()
            if (files != null && files.isNotEmpty()) {
                for (file in files.iterator()) {
                    pictureEntities.add(
                        PictureEntity(
                            file,
                            file,
                            "",
                            "frame/$file",
                            "frame/$file",
                            StorageSource.ASSETS,
                            ResourceType.FRAME,
                            ""
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // On an IOException the list stays empty, so the insert loop below writes nothing.
            e.printStackTrace()
        }

        for (pePicture in pictureEntities) {

            appDatabase.pictureDao().insert(pePicture)
        }
    }

    /**
     * Same flow as loadFrameItems, but for "background/pattern" and stored as PATTERN.
     */
    suspend fun loadPatternItems() {
        val pictureEntities: ArrayList<PictureEntity> = ArrayList()
        val assetManager = MyApplication.instance.applicationContext.assets
        try {
            var files = assetManager.list("background/pattern")
            pictureEntities.clear()
            if (files != null && files.isNotEmpty()) {
                for (file in files.iterator()) {
                    pictureEntities.add(
                        PictureEntity(
                            file,
                            file,
                            "",
                            "background/pattern/$file",
                            "background/pattern/$file",
                            StorageSource.ASSETS,
                            ResourceType.PATTERN,
                            ""
                        )
                    )
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        for (pePicture in pictureEntities) {

            appDatabase.pictureDao().insert(pePicture)
        }
    }

    /**
     * Same flow as loadFrameItems, but for "background/photo" and stored as BACKGROUND.
     */
    suspend fun loadPhotoBackgrounds() {
        val pictureEntities: ArrayList<PictureEntity> = ArrayList()
        val assetManager = MyApplication.instance.applicationContext.assets
        try {
            var files = assetManager.list("background/photo")
            pictureEntities.clear()
            if (files != null && files.isNotEmpty()) {
                for (file in files.iterator()) {
                    pictureEntities.add(
                        PictureEntity(
                            file,
                            file,
                            "",
                            "background/photo/$file",
                            "background/photo/$file",
                            StorageSource.ASSETS,
                            ResourceType.BACKGROUND,
                            ""
                        )
                    )
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        for (pePicture in pictureEntities) {

            appDatabase.pictureDao().insert(pePicture)
        }
    }

    /**
     * Reads the bundled category JSON, inserts each category, then scans that category's asset
     * folder and adds one sticker per image file.
     */
    suspend fun initSticker() {
        val assetManager = MyApplication.appContext.assets
        val json = CommonUtils.readAssetFile(assetManager, "sticker/sticker_categories_json")

        var stickerCategoriesDefault: StickerCategoriesResponse? = null
        try {
            stickerCategoriesDefault =
                AppUtils.getGson().fromJson(json, object : TypeToken<StickerCategoriesResponse>() {
                }.type)
        } catch (ex: Exception) {
            ex.toString()
            TimestampCache.trace()
        }
        // A single counter is shared across all categories, so ids run on across them. If the
        // first category has 3 images they get "1" to "3", and the next category starts at "4".
        // The counter restarts at 1 on each call.
        var id = 1

        if (stickerCategoriesDefault == null || stickerCategoriesDefault.stickerCategoryResponses == null) return

        // Null entries in the response list are dropped before mapping.
        val stickerCatergories = stickerCategoriesDefault.stickerCategoryResponses?.filterNotNull() ?: return

        for (stickerCategory in stickerCatergories) {
            val stickerCategoryEntity: StickerCategoryEntity?
            stickerCategoryEntity =
                StickerMapper.stickerCategoryToModel(
                    stickerCategory,
                    StorageSource.ASSETS
                )

            // The category is inserted before its folder is listed, so it stays even if listing
            // fails.
            appDatabase.stickerCategoryDao().insert(stickerCategoryEntity)

            try {
                // A null assetFolder becomes "", which makes AssetManager list the asset root.
                val files = assetManager.list(stickerCategory.assetFolder ?: "")

                if (files != null && files.isNotEmpty()) {
                    for (file in files.iterator()) {
                        // The name is lowercased and tested with endsWith, so "Cat.PNG" matches
                        // "png". "a.jpeg" does not end with "jpg" and matches only at "jpeg".
                        val validExts = arrayOf("jpg", "png", "gif", "jpeg", "jpeg", "webp", "svg")
                        // Only the first matching extension adds a sticker for this file
                        for (ext in validExts) {
                            if (file.lowercase(Locale.getDefault()).endsWith(ext)) {
                                // Every sticker created here gets status true.
                                val vector = true
                                val sticker =
                                    StickerItemEntity(
                                        id = id.toString(),
                                        imageUrl = "${stickerCategory.assetFolder ?: ""}${File.separator}${file}",
                                        imageThumbnailUrl = "${stickerCategory.assetFolder ?: ""}${File.separator}${file}",
                                        name = file,
                                        status = vector,
                                        categoryId = stickerCategory.id ?: "",
                                        typeResource = StorageSource.ASSETS
                                    )
                                // The counter moves only for files that matched an extension, so
                                // skipped entries use no id.
                                id++
                                appDatabase.stickerItemDao().insertItem(sticker)
                                break
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Calls the API only when no ASSETS sticker category is stored yet. It asks for the first 50
     * categories (offset 0) in the device language and saves them as INTERNET categories. Every
     * exception, network or database, is swallowed.
     */
    suspend fun fetchStickerCategories() {
        try {
            val dbCategories =
                appDatabase.stickerCategoryDao().getCategories(StorageSource.ASSETS)
            if (dbCategories.isNotEmpty()) return

            val deviceLanguage =
                AppUtils.getDeviceLanguage()
            val response = apiService.getStickerCategories(
                language = deviceLanguage,
                limit = 50,
                offset = 0
            )
            saveStickerCategories(response)
        } catch (ex: Exception) {
        }
    }

    /**
     * A failed request returns before anything is written, so the previously stored version data
     * stays in place.
     */
    suspend fun fetchVersionData() {
        var versionData: VersionData?
        try {
            versionData = apiService.getVersionData()
        } catch (e: Exception){
            return
        }
        try {
            versionData.toString()
            // Saved under KEY_VERSION_DATA; a failure while storing is ignored.
            SharedPrefs.getInstance().putValue(versionData, "KEY_VERSION_DATA")
        } catch (e: Exception){}
    }

    /**
     * Returns without inserting when the category list is null, and skips null entries. Each
     * remaining category is mapped with an INTERNET source, which keeps it apart from the ASSETS
     * check in fetchStickerCategories.
     */
    private suspend fun saveStickerCategories(stickerCategoriesResponse: StickerCategoriesResponse) {
        val stickerCatergories = stickerCategoriesResponse.stickerCategoryResponses?.filterNotNull() ?: return

        for (stickerCategory in stickerCatergories) {
            appDatabase.stickerCategoryDao().insert(
                StickerMapper.stickerCategoryToModel(
                    stickerCategory,
                    StorageSource.INTERNET
                )
            )
        }
    }
}
