/*
 * Room entity for the background_item table: one background image, keyed by id, linked to its
 * category through categoryId with no foreign key declared.
 */
package background.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "background_item")
class BackgroundItem(
    @ColumnInfo(name = "id")
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo(name = "name")
    @JvmField val name: String,
    @ColumnInfo(name = "category_id")
    @JvmField val categoryId: String,
    @ColumnInfo(name = "thumbnail_url")
    @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "origin_image_url")
    @JvmField val originImageUrl: String
)
