/*
 * Describes one row of the Room table "picture", keyed by pictureKey, with each other field in its
 * own named column. The two type fields go through separate converters, and the fully qualified
 * name on the second picks the ResourceTypeConverter in this package over the imported one.
 */
package app.picture

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import data.frame.ResourceTypeConverter
import app.editor.model.StorageSource

@Entity(tableName = "picture")
class PictureEntity(
    @PrimaryKey @JvmField val pictureKey: String,
    @ColumnInfo(name = "frame_name") @JvmField val frameName: String,
    @ColumnInfo(name = "category_id") @JvmField val categoryId: String,
    @ColumnInfo(name = "thumbnail_url") @JvmField val thumbnailUrl: String,
    @ColumnInfo(name = "origin_image_url") @JvmField val originImageUrl: String,
    @TypeConverters(ResourceTypeConverter::class) @ColumnInfo(name = "type_resource") @JvmField val typeResource: StorageSource,
    @TypeConverters(app.picture.ResourceTypeConverter::class) @ColumnInfo(name = "type_picture") @JvmField val typePicture: ResourceType,
    @ColumnInfo(name = "link_zip") @JvmField val linkZip: String
)
