/*
 * Converts sticker data among StickerCategoryResponse, StickerItemResponse, the stored
 * StickerCategoryEntity and StickerItemEntity, and the panel's StickerCategoryUI. A missing
 * category id becomes "-1", but a missing item id becomes empty text. Other missing text becomes
 * empty, counts and VIP level become 0, and each UI category starts with its fourth argument
 * false. The last three functions only forward: toModel calls stickerCategoryModelToEntity, and
 * the two nullable-parameter versions apply !! before calling their non-null counterparts.
 */
package mapper

import app.editor.model.StorageSource
import app.sticker4.StickerCategoryEntity
import app.sticker4.StickerItemEntity
import app.sticker7.StickerCategoryUI
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoryResponse
import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemResponse

object StickerMapper {
    /**
     * The caller picks typeResource, unlike the item conversion, which always uses INTERNET.
     */
    fun stickerCategoryToModel(
        response: StickerCategoryResponse,
        typeResource: StorageSource
    ): StickerCategoryEntity {
        return StickerCategoryEntity(
            response.id ?: "-1",
            response.logoThumbnailUrl ?: "",
            response.logoUrl ?: "",
            response.name ?: "",
            response.priority ?: 0,
            response.linkZip ?: "",
            response.homeUrl ?: "",
            response.totalItems ?: 0,
            typeResource,
            response.isRepresent ?: false,
            response.isPro,
            response.level_vip ?: 0,
            response.description ?: ""
        )
    }

    /**
     * categoryId comes from the caller, and a missing status becomes false.
     */
    fun stickerItemToModel(response: StickerItemResponse, categoryId: String): StickerItemEntity {
        return StickerItemEntity(
            response.id ?: "",
            response.imageThumbnailUrl ?: "",
            response.imageUrl ?: "",
            response.name ?: "",
            response.status ?: false,
            categoryId,
            StorageSource.INTERNET
        )
    }

    fun stickerCategoryModelToEntity(entity: StickerCategoryEntity): StickerCategoryUI {
        return StickerCategoryUI(
            entity.id,
            entity.name,
            entity.logoThumbnailUrl,
            false,
            entity.typeResource,
            linkZip = entity.linkZip,
            homeUrl = entity.homeUrl,
            totalItems = entity.totalItems,
            isPro = entity.isPro,
            description = entity.description,
            vipLevel = entity.vipLevel
        )
    }

    /**
     * Unlike stickerCategoryToModel, description is passed with no empty-text fallback.
     */
    fun stickerCategoryResponseToEntity(response: StickerCategoryResponse): StickerCategoryUI {
        return StickerCategoryUI(
            response.id ?: "-1",
            response.name ?: "",
            response.logoThumbnailUrl ?: "",
            false,
            StorageSource.INTERNET,
            linkZip = response.linkZip ?: "",
            homeUrl = response.homeUrl ?: "",
            totalItems = response.totalItems ?: 0,
            isPro = response.isPro,
            description = response.description,
            vipLevel = response.level_vip ?: 0
        )
    }

    /** The sticker panel's names: a stored category as the panel shows it, a response as a row. */
    fun toModel(entity: StickerCategoryEntity): StickerCategoryUI = stickerCategoryModelToEntity(entity)

    /**
     * !! throws NullPointerException when response is null.
     */
    fun stickerCategoryToEntity(response: StickerCategoryResponse?, typeResource: StorageSource): StickerCategoryEntity =
        stickerCategoryToModel(response!!, typeResource)

    @JvmName("nullableStickerCategoryResponseToEntity")
    fun stickerCategoryResponseToEntity(response: StickerCategoryResponse?): StickerCategoryUI =
        stickerCategoryResponseToEntity(response!!)
}
