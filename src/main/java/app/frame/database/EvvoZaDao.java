package app.frame.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.frame3.GetFromCacheContinuation;
import app.evvoza.CategoryQueryContinuation;
import data.frame.EvvoZa;

@Dao
public interface EvvoZaDao {

    /**
     * On a unique-key conflict the old row is removed and the new one inserted, so re-inserting a
     * category overwrites every column.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertCategory(EvvoZa category, o6.c continuation);

    @Query("SELECT * FROM frame_category WHERE group_id =:group")
    Object getGroupCategories(GetFromCacheContinuation continuation);

    @Query("DELETE FROM frame_category WHERE id =:id")
    Object deleteCategory(String id, o6.c continuationImpl);

    /**
     * A row is kept only if its id differs from all three ids and its group differs. A null
     * argument makes its comparison NULL, so no rows come back.
     */
    @Query("SELECT * FROM frame_category WHERE NOT id =:categoryIdDefault " +
            "AND NOT id =:categoryIdFavoriteLocal AND NOT id =:categoryIdFavoriteServer " +
            "AND NOT group_id =:groupFrameSticker")
    Object getFilteredCategories(
            String categoryIdDefault,
            String categoryIdFavoriteLocal,
            String categoryIdFavoriteServer,
            String groupFrameSticker,
            CategoryQueryContinuation filteredTemplatesContinuation);
}
