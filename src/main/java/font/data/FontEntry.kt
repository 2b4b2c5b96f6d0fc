/*
 * Defines the Room table "font", keyed by a string id. The name, typefaceUrl and thumbnail columns
 * default to an empty string in both the schema and the constructor.
 */
package font.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "font")
class FontEntry(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name", defaultValue = "") val name: String = "",
    @ColumnInfo(name = "typefaceUrl", defaultValue = "") val typefaceUrl: String = "",
    @ColumnInfo(name = "thumbnail", defaultValue = "") val thumbnail: String = ""
)
