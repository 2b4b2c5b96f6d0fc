package app.sticker4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.editor.model.StorageSource
import data.frame.ResourceTypeConverter

/**
 * Room maps each property to its named column. The constructor requires every value, so
 * defaultValue only fills rows written without that column, such as by migrations or raw SQL.
 */
@Entity(tableName = "sticker_category")
data class StickerCategoryEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "logo_thumbnail_url")
    val logoThumbnailUrl: String,
    @ColumnInfo(name = "logo_url")
    val logoUrl: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "priority")
    val priority: Int,
    @ColumnInfo(name = "link_zip")
    val linkZip: String,
    @ColumnInfo(name = "home_url")
    val homeUrl: String,
    @ColumnInfo(name = "total_items")
    val totalItems: Int,
    @ColumnInfo(name = "type_resource")
    @TypeConverters(ResourceTypeConverter::class)
    val typeResource: StorageSource,
    @ColumnInfo(name = "is_present", defaultValue = "0")
    val isPresent: Boolean,
    @ColumnInfo(name = "is_pro", defaultValue = "0")
    val isPro: Boolean,
    @ColumnInfo(name = "vip_level", defaultValue = "0")
    val vipLevel: Int,
    @ColumnInfo(name = "description")
    val description: String?
) {
    /**
     * Replaces the generated data-class toString. Labels here are log text only and do not affect
     * column names.
     */
    override fun toString(): String =
        "StickerCategoryDB(id=$id, logoThumbnailUrl=$logoThumbnailUrl, logoUrl=$logoUrl, name=$name, " +
            "priority=$priority, linkZip=$linkZip, homeUrl=$homeUrl, totalItems=$totalItems, " +
            "typeResource=$typeResource, isPresent=$isPresent, isPro=$isPro, vipLevel=$vipLevel, " +
            "decsription=$description)"
}
