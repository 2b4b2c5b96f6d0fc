package texttemplatedb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import textdb.TextTemplateItemDb;

/**
 * The text templates of each category, each kept as its JSON in data.
 */
@Dao
public interface TextTemplateItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(TextTemplateItemDb item, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM text_template_item WHERE categoryId = :categoryId")
    Object getByCategory(String categoryId, Continuation<? super List<TextTemplateItemDb>> continuation);
}
