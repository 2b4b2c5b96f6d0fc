/*
 * Room entity for the frame_category table, with one row per category keyed by categoryId. The
 * storage source column is read and written through ResourceTypeConverter. Equality, hashing and
 * toString are written by hand over all six columns.
 */
package data.frame

import app.editor.model.StorageSource
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "frame_category")
class EvvoZa(
    @PrimaryKey @JvmField val categoryId: String,
    @ColumnInfo(name = "category_name") @JvmField val categoryName: String,
    @ColumnInfo(name = "thumbnail_url") @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "logo_url") @JvmField val logoUrl: String,
    @TypeConverters(ResourceTypeConverter::class) @ColumnInfo(name = "type_resource") @JvmField val typeResource: StorageSource,
    @ColumnInfo(name = "group_id") @JvmField val groupId: String = ""
) {
    /**
     * Two instances are equal only when every one of the six columns matches, so rows loaded
     * separately compare equal if their stored values agree.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvvoZa) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (logoUrl != other.logoUrl) return false
        if (typeResource != other.typeResource) return false
        if (groupId != other.groupId) return false

        return true
    }

    /**
     * Folds the same six fields with the multiplier 31 in declaration order, so equal objects hash
     * equally; a new column must be added here and in equals together.
     */
    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + typeResource.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    /**
     * Labels the output EvvoZaDB rather than with the class name.
     */
    override fun toString(): String {
        return "EvvoZaDB(id=$categoryId, name=$categoryName, thumbnailUrl=$thumbnailUrl, " +
                "logoUrl=$logoUrl, typeResource=$typeResource, group=$groupId)"
    }
}
