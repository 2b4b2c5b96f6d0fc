/*
 * Room entity that stores one download timestamp per string id, with a column default of -1.
 */
package app.sticker4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This is a plain class, not a data class, so instances compare by reference.
 */
@Entity(tableName = "sticker_time_downloaded")
class StickerTimeDownloadedEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val id: String,
    @ColumnInfo(name = "time_downloaded", defaultValue = "-1")
    @JvmField val timeDownloaded: Long
)
