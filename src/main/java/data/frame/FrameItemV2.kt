/*
 * Room entity for the frame_item2 table, holding the same frame columns as FrameItem's frame_item
 * except category_id_local. It uses the same type converters for the storage source, coordinates,
 * extension info and sticker coordinates. equals, hashCode and toString are written by hand over
 * all twelve fields, so the three must change together.
 */
package data.frame

import app.editor.model.StorageSource
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valdaza.minebex.module.dataprovider.database.frame.DataCoordinatesConverter
import com.valdaza.minebex.module.dataprovider.database.frame.FrameExtensionConverter
import com.valdaza.minebex.module.dataprovider.database.frame.StickerCoordinateConverter
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItem
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo

/**
 * Every constructor argument is required, and only frameExtensionInfo and dataStickerCoordinates
 * accept null.
 */
@Entity(tableName = "frame_item2")
class FrameItemV2(
    @PrimaryKey @JvmField val itemId: String,
    @ColumnInfo(name = "frame_name") @JvmField val frameName: String,
    @ColumnInfo(name = "thumbnail_url") @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "origin_image_url") @JvmField val originImageUrl: String,
    @ColumnInfo(name = "category_id") @JvmField val categoryId: String,
    @ColumnInfo(name = "number_frame") @JvmField val numberFrame: Int,
    @ColumnInfo(name = "description") @JvmField val description: String,
    @ColumnInfo(name = "coordinates")
    @TypeConverters(DataCoordinatesConverter::class)
    @JvmField val coordinates: List<CoordinateReal>,
    @ColumnInfo(name = "type_resource")
    @TypeConverters(ResourceTypeConverter::class) @JvmField val typeResource: StorageSource,
    @ColumnInfo(name = "frame_extension")
    @TypeConverters(FrameExtensionConverter::class) @JvmField val frameExtensionInfo: FrameExtensionInfo?,
    @ColumnInfo(name = "data_sticker_coordinates", defaultValue = "") @TypeConverters(
        StickerCoordinateConverter::class
    ) @JvmField val dataStickerCoordinates: List<DataStickerCoordinatesItem>?,
    @ColumnInfo(name = "is_pro") @JvmField val isPro: Boolean,
) {
    /**
     * Two items are equal only when all twelve fields match, including list contents in their
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameItemV2) return false

        if (itemId != other.itemId) return false
        if (frameName != other.frameName) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (originImageUrl != other.originImageUrl) return false
        if (categoryId != other.categoryId) return false
        if (numberFrame != other.numberFrame) return false
        if (description != other.description) return false
        if (coordinates != other.coordinates) return false
        if (typeResource != other.typeResource) return false
        // Two null extension infos, or two null sticker lists, count as equal.
        if (frameExtensionInfo != other.frameExtensionInfo) return false
        if (dataStickerCoordinates != other.dataStickerCoordinates) return false
        if (isPro != other.isPro) return false

        return true
    }

    /**
     * Combines the same twelve fields with the multiplier 31 in the order equals checks them, so
     * equal items always hash equally.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + frameName.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + originImageUrl.hashCode()
        result = 31 * result + categoryId.hashCode()
        // numberFrame is added directly rather than hashed: for a running value of 10 and
        // numberFrame 4 the result is 31*10+4 = 314.
        result = 31 * result + numberFrame
        result = 31 * result + description.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + typeResource.hashCode()
        // Null contributes 0 here, the same as a value whose hash is 0.
        result = 31 * result + (frameExtensionInfo?.hashCode() ?: 0)
        result = 31 * result + (dataStickerCoordinates?.hashCode() ?: 0)
        // isPro adds 1 when true and 0 when false.
        result = 31 * result + (if (isPro) 1 else 0)
        return result
    }

    /**
     * Labels the output FrameItemDB2 and prints every field on one line.
     */
    override fun toString(): String {
        return "FrameItemDB2(id=$itemId, name=$frameName, thumbnailUrl=$thumbnailUrl, originImageUrl=$originImageUrl, categoryId=$categoryId, numberFrame=$numberFrame, description=$description, coordinates=$coordinates, typeResource=$typeResource, frameExtensionInfo=$frameExtensionInfo, dataStickerCoordinates=$dataStickerCoordinates, isPro=$isPro)"
    }

}
