/*
 * Room entity for the text_template_item table, keyed by id; each row stores a category id and its
 * content as a string in data.
 */
package textdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "text_template_item")
data class TextTemplateItemDb(
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    @ColumnInfo(name = "categoryId") val categoryId: String,
    @ColumnInfo(name = "data") val data: String,
)
