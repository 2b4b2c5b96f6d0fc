/*
 * Room contract for the category table, in the form Kotlin suspend functions take when written in
 * Java: each method takes a Continuation and returns Object.
 */
package texttemplatedb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import textdb.TextTemplateCategoryDb;

/**
 * The text template categories listed by the server.
 */
@Dao
public interface TextTemplateCategoryDao {
    /**
     * An insert whose id is already stored replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(TextTemplateCategoryDb category, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM text_template_category")
    Object getAll(Continuation<? super List<TextTemplateCategoryDb>> continuation);
}
