/*
 * Declares the Room DAO for frame_item2: an insert-or-replace of one FrameItemV2, a lookup by
 * category and resource type, and a delete. Each method takes a Continuation as its last parameter
 * and returns Object.
 */
package app.frame.database;

import kotlin.coroutines.Continuation;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import data.frame.FrameItemV2;

@Dao
public interface FrameItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertItem(FrameItemV2 item, Continuation<? super kotlin.Unit> continuation);

    /**
     * The implementation converts typeResource to an integer before binding it.
     */
    @Query("SELECT * FROM frame_item2 WHERE category_id =:categoryId AND type_resource =:typeResource")
    Object getItemsByCategoryAndType(String categoryId, StorageSource typeResource, Continuation<? super java.util.List<FrameItemV2>> continuation);

    /**
     * Takes no category parameter; the implementation binds the value itself.
     */
    @Query("DELETE FROM frame_item2 WHERE category_id = :categoryId ")
    Object deleteItemsByCategory(Continuation<? super kotlin.Unit> continuation);
}
