/*
 * Declares the Room operations on frame_item as suspend-style methods that take a Continuation and
 * return Object, the shape Kotlin suspend functions have when seen from Java. FrameItemDaoImpl2
 * implements each one by wrapping its SQL in a Callable passed to CoroutinesRoom.execute.
 */
package app.frame.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import data.frame.FrameItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Dao (Data Access Object) that defines what operations can be done
 * against our `frame_item` table
 */
@Dao
public interface FrameItemDao2 {

    /**
     * An existing row that conflicts with the new one, for example on a unique key, is deleted and
     * the new item is written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(FrameItem item, Continuation<? super Unit> cont);

    @Query("SELECT * FROM frame_item WHERE category_id = :categoryId")
    Object findByCategory(String categoryId, Continuation<? super java.util.List<FrameItem>> cont);

    @Query("SELECT * FROM frame_item WHERE id = :frameId")
    Object findById(String frameId, Continuation<? super FrameItem> cont);

    @Query("SELECT * FROM frame_item WHERE category_id_local =:categoryId AND type_resource =:typeResource")
    Object findByLocalCategoryAndType(StorageSource typeResource, Continuation<? super java.util.List<FrameItem>> cont);

    /**
     * A null categoryId compares as NULL in SQL, which matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM frame_item WHERE category_id = :categoryId ")
    Object deleteByCategory(String categoryId, Continuation<? super kotlin.Unit> cont);
}
