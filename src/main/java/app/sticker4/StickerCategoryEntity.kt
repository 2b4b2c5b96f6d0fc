/*
 * Room entity that maps one row of the sticker_category table, with the string id as primary key.
 * The type_resource column is read and written through ResourceTypeConverter. The is_present,
 * is_pro and vip_level columns default to 0 in the schema.
 */
package app.sticker4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.editor.model.StorageSource
import data.frame.ResourceTypeConverter

/**
 * The defaultValue settings only set the column DEFAULT in the generated schema. The constructor
 * still needs every argument, so Room inserts of this class always supply a value. Room stores the
 * Boolean fields as INTEGER 0 or 1.
 */
@Entity(tableName = "sticker_category")
data class StickerCategoryEntity(
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo(name = "logo_thumbnail_url")
    @JvmField val logoThumbnailUrl: String,
    @ColumnInfo(name = "logo_url")
    @JvmField val logoUrl: String,
    @ColumnInfo(name = "name")
    @JvmField val name: String,
    @ColumnInfo(name = "priority")
    @JvmField val priority: Int,
    @ColumnInfo(name = "link_zip")
    @JvmField val linkZip: String,
    @ColumnInfo(name = "home_url")
    @JvmField val homeUrl: String,
    @ColumnInfo(name = "total_items")
    @JvmField val totalItems: Int,
    @ColumnInfo(name = "type_resource")
    @TypeConverters(ResourceTypeConverter::class)
    @JvmField val typeResource: StorageSource,
    @ColumnInfo(name = "is_present", defaultValue = "0")
    @JvmField val isPresent: Boolean,
    @ColumnInfo(name = "is_pro", defaultValue = "0")
    @JvmField val isPro: Boolean,
    @ColumnInfo(name = "vip_level", defaultValue = "0")
    @JvmField val vipLevel: Int,
    @ColumnInfo(name = "description")
    @JvmField val description: String?
) {
    /**
     * Replaces the generated data-class toString with a fixed label prefix and fixed key names. It
     * lists all thirteen properties in constructor order.
     */
    override fun toString(): String =
        "StickerCategoryDB(id=$id, logoThumbnailUrl=$logoThumbnailUrl, logoUrl=$logoUrl, name=$name, " +
            "priority=$priority, linkZip=$linkZip, homeUrl=$homeUrl, totalItems=$totalItems, " +
            "typeResource=$typeResource, isPresent=$isPresent, isPro=$isPro, vipLevel=$vipLevel, " +
            "decsription=$description)"
}
