/*
 * Room entity for the frame_item table, with one frame per row keyed by itemId and tied to a
 * category through categoryId and, optionally, categoryIdLocal. The storage source and the list
 * and object columns (coordinates, frame extension, sticker coordinates) become column values
 * through the type converters named on each field. equals, hashCode and toString are written by
 * hand over all thirteen fields, so all three must be kept in step when a column is added.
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
 * frameExtensionInfo and dataStickerCoordinates are nullable columns, and categoryIdLocal defaults
 * to null so callers may leave it out; every other argument is required.
 */
@Entity(tableName = "frame_item")
class FrameItem(
    @PrimaryKey @JvmField val itemId: String,
    @ColumnInfo(name = "frame_name") @JvmField val frameName: String,
    @ColumnInfo(name = "thumbnail_url") @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "origin_image_url") @JvmField val originImageUrl: String,
    @ColumnInfo(name = "category_id") @JvmField val categoryId: String,
    @ColumnInfo(name = "number_frame") @JvmField val numberFrame: Int,                    //Number frame
    @ColumnInfo(name = "description") @JvmField val description: String,
    @ColumnInfo(name = "coordinates")
    @TypeConverters(DataCoordinatesConverter::class)
    @JvmField val coordinates: List<CoordinateReal>,
    @ColumnInfo(name = "type_resource") @TypeConverters(ResourceTypeConverter::class) @JvmField val typeResource: StorageSource,
    @ColumnInfo(name = "frame_extension") @TypeConverters(FrameExtensionConverter::class) @JvmField val frameExtensionInfo: FrameExtensionInfo?,
    @ColumnInfo(
        defaultValue = "",
        name = "data_sticker_coordinates"
    ) @TypeConverters(StickerCoordinateConverter::class) @JvmField val dataStickerCoordinates: List<DataStickerCoordinatesItem>?,
    @ColumnInfo(name = "is_pro") @JvmField val isPro: Boolean,
    @ColumnInfo(name = "category_id_local") @JvmField val categoryIdLocal: String? = null,
) {
    /**
     * Value equality over all thirteen fields, checked one by one and returning false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FrameItem) return false

        if (itemId != other.itemId) return false
        if (frameName != other.frameName) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (originImageUrl != other.originImageUrl) return false
        if (categoryId != other.categoryId) return false
        if (numberFrame != other.numberFrame) return false
        if (description != other.description) return false
        // List equality is element by element in order, so the same coordinates in a different
        // order make the items unequal.
        if (coordinates != other.coordinates) return false
        if (typeResource != other.typeResource) return false
        // Nullable fields compare equal when both sides are null.
        if (frameExtensionInfo != other.frameExtensionInfo) return false
        if (dataStickerCoordinates != other.dataStickerCoordinates) return false
        if (isPro != other.isPro) return false
        if (categoryIdLocal != other.categoryIdLocal) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, in the same
     * order as equals; Int overflow simply wraps around, which is expected for a hash.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + frameName.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + originImageUrl.hashCode()
        result = 31 * result + categoryId.hashCode()
        // The Int is added as is: for a running value of 2 and numberFrame 3 this step gives
        // 31*2+3 = 65.
        result = 31 * result + numberFrame
        result = 31 * result + description.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + typeResource.hashCode()
        // A null field contributes 0, matching equals, where two nulls are equal.
        result = 31 * result + (frameExtensionInfo?.hashCode() ?: 0)
        result = 31 * result + (dataStickerCoordinates?.hashCode() ?: 0)
        // The Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (isPro) 1 else 0)
        result = 31 * result + (categoryIdLocal?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the output FrameItemDB and prints the last field under its column name
     * category_id_local.
     */
    override fun toString(): String {
        return "FrameItemDB(id=$itemId, name=$frameName, thumbnailUrl=$thumbnailUrl, originImageUrl=$originImageUrl, " +
                "categoryId=$categoryId, numberFrame=$numberFrame, description=$description, coordinates=$coordinates, " +
                "typeResource=$typeResource, frameExtensionInfo=$frameExtensionInfo, " +
                "dataStickerCoordinates=$dataStickerCoordinates, isPro=$isPro, category_id_local=$categoryIdLocal)"
    }
}
