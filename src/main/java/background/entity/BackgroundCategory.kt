/*
 * Room entity for the background_category table, one row per background category, keyed by the
 * string id.
 */
package background.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.editor.model.StorageSource
import data.frame.ResourceTypeConverter

/**
 * Column default values apply only to SQL inserts that omit the column, while a Room insert of
 * this class writes every field. type_resource has no default, and its StorageSource value is
 * stored through ResourceTypeConverter. isPro and vipLevel carry no NonNull mark, unlike the other
 * columns. JvmField exposes each property as a plain public field to Java callers.
 */
@Entity(tableName = "background_category")
class BackgroundCategory(
    @PrimaryKey
    @NonNull
    @JvmField val id: String,
    @androidx.room.ColumnInfo(name = "background_name",defaultValue = "")
    @NonNull
    @JvmField val name: String,
    @androidx.room.ColumnInfo(name = "thumbnail_url", defaultValue = "")
    @NonNull
    @JvmField val thumbnailUrl: String,
    @androidx.room.ColumnInfo(name = "zip_url", defaultValue = "")
    @NonNull
    @JvmField val zipUrl: String,
    @androidx.room.ColumnInfo(name = "type", defaultValue = "1")
    @NonNull
    @JvmField val type: Int,
    @androidx.room.ColumnInfo(name = "type_resource")
    @NonNull
    @androidx.room.TypeConverters(ResourceTypeConverter::class)
    @JvmField val typeResource: StorageSource,
    @androidx.room.ColumnInfo(name = "is_present", defaultValue = "0")
    @NonNull
    @JvmField val isPresent: Boolean,
    @androidx.room.ColumnInfo(name = "home_banner",defaultValue = "")
    @NonNull
    @JvmField val homeBanner: String,
    @androidx.room.ColumnInfo(name = "total_items", defaultValue = "0")
    @NonNull
    @JvmField val totalItems: Int,
    @androidx.room.ColumnInfo(name = "is_pro", defaultValue = "0")
    @JvmField val isPro: Boolean,
    @androidx.room.ColumnInfo(name = "vip_level", defaultValue = "0")
    @JvmField val vipLevel: Int
)
