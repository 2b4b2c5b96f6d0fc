/*
 * Converts frame data between the network FrameItemResponse, the entity app.frame4.FrameItem, the
 * collage model data.frame.FrameItem and the favorite model FrameItemV2. Conversions from a
 * response fill gaps with defaults: empty text for missing strings, 1 for a missing frame count
 * and an empty list for missing coordinates. The pair of entity and collage conversions copies
 * fields across with almost no defaults. For thumbnails, raw_image_thumbnail_url wins over
 * imageThumbnailUrl.
 */
package mapper

import app.editor.model.StorageSource
import app.frame4.FrameItem
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemResponse
import data.frame.FrameItemV2

object FrameItemMapper {
    /**
     * A non-null categoryId overrides the entity's own, while null keeps frameItem.categoryId;
     * null itemPositions become an empty list.
     */
    fun toCollageFrame(frameItem: FrameItem, categoryId: String?): data.frame.FrameItem {
        return data.frame.FrameItem(
            frameItem.id,
            frameItem.name,
            frameItem.thumbnailUrl,
            frameItem.originImageUrl,
            categoryId ?: frameItem.categoryId,
            frameItem.numberFrame,
            frameItem.description,
            frameItem.itemPositions ?: arrayListOf(),
            frameItem.typeResource,
            frameItem.frameExtensionInfo,
            frameItem.dataStickerCoordinates,
            frameItem.isPro
        )
    }

    /**
     * resource defaults to INTERNET and categoryIdLocal to null; categoryIdLocal is the thirteenth
     * argument, which the other collage conversion leaves at the constructor's default.
     */
    fun responseToCollageFrame(
        response: FrameItemResponse,
        categoryId: String,
        resource: StorageSource = StorageSource.INTERNET,
        categoryIdLocal: String? = null
    ): data.frame.FrameItem {
        return data.frame.FrameItem(
            response.id ?: "",
            response.name ?: "",
            response.raw_image_thumbnail_url ?: response.imageThumbnailUrl ?: "",
            response.imageUrl ?: "",
            categoryId,
            response.numberFrame ?: 1,
            response.description ?: "",
            response.dataCoordinatesPoint ?: arrayListOf(),
            resource,
            response.frameExtensionInfo,
            response.dataStickerCoordinates,
            response.isPro,
            categoryIdLocal
        )
    }

    /**
     * Every favorite gets the fixed category "Favorite_new" and the source INTERNET, whatever the
     * response holds.
     */
    fun responseToFavoriteFrame(response: FrameItemResponse): FrameItemV2 {
        return FrameItemV2(
            response.id ?: "",
            response.name ?: "",
            response.raw_image_thumbnail_url ?: response.imageThumbnailUrl ?: "",
            response.imageUrl ?: "",
            "Favorite_new",
            response.numberFrame ?: 1,
            response.description ?: "",
            response.dataCoordinatesPoint ?: arrayListOf(),
            StorageSource.INTERNET,
            response.frameExtensionInfo,
            response.dataStickerCoordinates,
            response.isPro
        )
    }

    /**
     * Arguments follow the entity's order, so numberFrame comes third here. The thumbnail falls
     * back further, to imageUrl, so a response with only imageUrl set uses it as both thumbnail
     * and origin. dataCoordinatesPoint is passed on even when null.
     */
    fun responseToFrameEntity(response: FrameItemResponse, categoryId: String): FrameItem {
        return FrameItem(
            response.id ?: "",
            response.name ?: "",
            response.numberFrame ?: 1,
            response.raw_image_thumbnail_url ?: response.imageThumbnailUrl ?: response.imageUrl ?: "",
            response.imageUrl ?: "",
            categoryId,
            response.description ?: "",
            response.dataCoordinatesPoint,
            StorageSource.INTERNET,
            response.frameExtensionInfo,
            isPro = response.isPro,
            dataStickerCoordinates = response.dataStickerCoordinates
        )
    }

    /**
     * Straight copy back to the entity: no fallbacks apply, so each value arrives exactly as the
     * collage model holds it.
     */
    fun collageFrameToEntity(collageFrame: data.frame.FrameItem): FrameItem {
        return FrameItem(
            collageFrame.itemId,
            collageFrame.frameName,
            collageFrame.numberFrame,
            collageFrame.thumbnailUrl,
            collageFrame.originImageUrl,
            collageFrame.categoryId,
            collageFrame.description,
            collageFrame.coordinates,
            collageFrame.typeResource,
            collageFrame.frameExtensionInfo,
            isPro = collageFrame.isPro,
            dataStickerCoordinates = collageFrame.dataStickerCoordinates
        )
    }

}
