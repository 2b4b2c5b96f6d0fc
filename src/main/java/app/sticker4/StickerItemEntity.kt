/*
 * Room entity that maps one row of the sticker_items table, keyed by a string id. category_id
 * holds a category id as plain text, with no foreign key declared. type_resource is converted
 * through ResourceTypeConverter.
 */
package app.sticker4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.editor.model.StorageSource
import data.frame.ResourceTypeConverter

/**
 * Room stores the Boolean status as INTEGER 0 or 1.
 */
@Entity(tableName = "sticker_items")
data class StickerItemEntity(
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo(name = "image_thumbnail_url")
    @JvmField val imageThumbnailUrl: String,
    @ColumnInfo(name = "image_url")
    @JvmField val imageUrl: String,
    @ColumnInfo(name = "name")
    @JvmField val name: String,
    @ColumnInfo(name = "status")
    @JvmField val status: Boolean,
    @ColumnInfo(name = "category_id")
    @JvmField val categoryId: String,
    @ColumnInfo(name = "type_resource")
    @TypeConverters(ResourceTypeConverter::class)
    @JvmField val typeResource: StorageSource
) {
    /**
     * Overrides only toString, with its own label. equals and hashCode are still generated over
     * all seven properties.
     */
    override fun toString(): String =
        "StickerItemDB(id=$id, imageThumbnailUrl=$imageThumbnailUrl, imageUrl=$imageUrl, name=$name, " +
            "status=$status, categoryId=$categoryId, typeResource=$typeResource)"
}
