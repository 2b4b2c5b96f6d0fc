package data.frame

import app.editor.model.StorageSource
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Every column takes part in equality, so two rows with the same id but any differing field are
 * unequal. A missing group is stored as an empty string.
 */
@Entity(tableName = "frame_category")
class EvvoZa(
    @PrimaryKey @JvmField val id: String,
    @ColumnInfo(name = "category_name") @JvmField val name: String,
    @ColumnInfo(name = "thumbnail_url") @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "logo_url") @JvmField val logoUrl: String,
    @TypeConverters(ResourceTypeConverter::class) @ColumnInfo(name = "type_resource") @JvmField val typeResource: StorageSource,
    @ColumnInfo(name = "group_id") @JvmField val group: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvvoZa) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (logoUrl != other.logoUrl) return false
        if (typeResource != other.typeResource) return false
        if (group != other.group) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal categories always hash equally. Each step computes
     * 31 * previous + next field hash, and overflow wraps in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + typeResource.hashCode()
        result = 31 * result + group.hashCode()
        return result
    }

    override fun toString(): String {
        return "EvvoZaDB(id=$id, name=$name, thumbnailUrl=$thumbnailUrl, " +
                "logoUrl=$logoUrl, typeResource=$typeResource, group=$group)"
    }
}
