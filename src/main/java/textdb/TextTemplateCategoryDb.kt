/*
 * Room entity for the text_template_category table: one row per category, keyed by string id, with
 * a title.
 */
package textdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "text_template_category")
data class TextTemplateCategoryDb(
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    @ColumnInfo(name = "title") val title: String,
)
