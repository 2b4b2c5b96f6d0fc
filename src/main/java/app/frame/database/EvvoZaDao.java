/*
 * Declares the Room DAO for frame_category: an insert-or-replace of one EvvoZa, two list-returning
 * SELECTs and a delete by id. Each method takes a Continuation as its last parameter and returns
 * Object, the shape EvvoZaDaoImpl fulfils.
 */
package app.frame.database;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import data.frame.EvvoZa;

@Dao
public interface EvvoZaDao {

    /**
     * REPLACE means that an existing row with the same primary key is removed and the new one is
     * written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertCategory(EvvoZa category, Continuation<? super kotlin.Unit> continuation);

    @Query("SELECT * FROM frame_category WHERE group_id =:group")
    Object getGroupCategories(Continuation<? super java.util.List<EvvoZa>> continuation);

    @Query("DELETE FROM frame_category WHERE id =:id")
    Object deleteCategory(String id, Continuation<? super kotlin.Unit> continuationImpl);

    /**
     * NOT id = x is never true when id or x is NULL. Rows with a NULL id or group_id are therefore
     * left out, and every row is left out when any argument is null.
     */
    @Query("SELECT * FROM frame_category WHERE NOT id =:categoryIdDefault " +
            "AND NOT id =:categoryIdFavoriteLocal AND NOT id =:categoryIdFavoriteServer " +
            "AND NOT group_id =:groupFrameSticker")
    Object getFilteredCategories(
            String categoryIdDefault,
            String categoryIdFavoriteLocal,
            String categoryIdFavoriteServer,
            String groupFrameSticker,
            Continuation<? super java.util.List<EvvoZa>> filteredTemplatesContinuation);
}
