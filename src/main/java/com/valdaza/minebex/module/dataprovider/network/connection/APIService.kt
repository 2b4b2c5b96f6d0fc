/*
 * Declares the content server's GET endpoints as Retrofit suspend functions whose bodies Gson
 * turns into the named response classes. create asks APIClient for its shared client on every
 * call, so a service made after baseUrl changes uses the new address. Each @Query name is what
 * goes on the wire, whatever the Kotlin parameter is called; paged calls always send limit and
 * offset, while nullable filters may be dropped.
 */
package com.valdaza.minebex.module.dataprovider.network.connection

import app.version.VersionData
import com.valdaza.minebex.module.dataprovider.network.model.evvoza.FrameCategoriesResponse
import com.valdaza.minebex.module.dataprovider.network.model.font.FontResponse
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemsResponse
import com.valdaza.minebex.module.dataprovider.network.model.framesticker.FrameStickerCategoryItemResponse
import com.valdaza.minebex.module.dataprovider.network.model.framesticker.FrameStickerItemsResponse
import com.valdaza.minebex.module.dataprovider.network.model.home.HomeResponse
import com.valdaza.minebex.module.dataprovider.network.model.picture.category.PictureCategoriesResponse
import com.valdaza.minebex.module.dataprovider.network.model.picture.item.PictureItemsResponse
import com.valdaza.minebex.module.dataprovider.network.model.presenttext.category.PresentTextCategoryResponse
import com.valdaza.minebex.module.dataprovider.network.model.presenttext.items.PresentTextResponse
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoriesResponse
import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The content server's endpoints. Lists are paged by limit and offset and come back in a
 * {count, next, previous, results} envelope; next is null on the last page. A null query value is
 * left out of the request.
 */
interface APIService {

    /**
     * language is not nullable here, so the home page is always requested for one language.
     */
    @GET("home/")
    suspend fun getHomePage(@Query("language") language: String): HomeResponse

    /**
     * language, group and search are nullable filters that a caller may drop. limit and offset are
     * always sent; e.g. limit 20 with offset 40 asks for the third page of twenty.
     */
    @GET("frame/categories/")
    suspend fun getFrameCategories(
        @Query("language") language: String?,
        @Query("group") group: String?,
        @Query("limit") limit: Int,
        @Query("search") search: String?,
        @Query("offset") offset: Int
    ): FrameCategoriesResponse

    /** An empty categoryId asks for the items of every category. */
    @GET("frame/items/")
    suspend fun getFrameItems(
        @Query("category_id") categoryId: String,
        @Query("limit") pageSize: Int,
        @Query("offset") offset: Int
    ): FrameItemsResponse

    /**
     * Unlike frame categories, these take no group or search filter and always send a language.
     */
    @GET("sticker/categories/")
    suspend fun getStickerCategories(
        @Query("language") language: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): StickerCategoriesResponse

    /**
     * Items of one sticker category, paged like the categories; the page comes back as
     * StickerItemsResponse.
     */
    @GET("sticker/items/")
    suspend fun getStickerItems(
        @Query("category_id") categoryId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): StickerItemsResponse

    /**
     * The parameter order here is limit, offset, categoryId, unlike the other item calls, so
     * positional callers must follow it.
     */
    @GET("picture/items/")
    suspend fun getPictureItems(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("category_id") categoryId: String
    ): PictureItemsResponse

    /** type tells the kinds of background category apart, e.g. 2 and 4. */
    @GET("background/categories/")
    suspend fun getBackgroundCategories(
        @Query("language") language: String,
        @Query("type") type: Int
    ): PictureCategoriesResponse

    /**
     * No language or paging parameters, so the whole font list comes in one response.
     */
    @GET("fonts/")
    suspend fun getFonts(): FontResponse

    /**
     * Text categories take only a language and are not paged.
     */
    @GET("text/categories/")
    suspend fun getPresentTextCategory(@Query("language") language: String): PresentTextCategoryResponse

    /** The text templates of one category. */
    @GET("text/items/")
    suspend fun getPresentTextItems(@Query("category_id") categoryId: String): PresentTextResponse

    /**
     * Same filters as frame categories but without search; a null language or group is left out of
     * the query.
     */
    @GET("frame-sticker/categories/")
    suspend fun getFrameStickerCategory(
        @Query("language") language: String?,
        @Query("group") group: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): FrameStickerCategoryItemResponse

    /**
     * These items are filtered by tag_id rather than category_id, with the usual paging.
     */
    @GET("frame-sticker/items/")
    suspend fun getFrameSticker(
        @Query("tag_id") tagId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): FrameStickerItemsResponse

    /**
     * The body maps straight onto VersionData rather than a paged envelope.
     */
    @GET("version/")
    suspend fun getVersionData(): VersionData

    companion object {
        /**
         * Each call builds a new proxy, but on the client that getInstance shares while baseUrl
         * stays the same.
         */
        fun create(): APIService = APIClient.getInstance().createService(APIService::class.java)
    }
}
