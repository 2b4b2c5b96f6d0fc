/*
 * Declares the Room data access contract for sticker_items: an insert-or-replace write, a delete
 * by category and three reads scoped to a category. Each method takes a Continuation and returns
 * Object, as Kotlin suspend functions appear from Java. StickerItemDaoImpl implements every
 * method, binding the named parameters positionally in the order they appear in each query.
 */
package app.sticker.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import app.sticker4.StickerItemEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

@Dao
public interface StickerItemDao {

    /**
     * REPLACE makes an insert with a clashing key overwrite the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertItem(StickerItemEntity item, Continuation<? super kotlin.Unit> continuation);
    @Query("SELECT * FROM sticker_items WHERE category_id = :categoryId")
    Object getItemsByCategory(
            String categoryId,
            Continuation<? super java.util.List<StickerItemEntity>> continuation
    );

    @Query("DELETE FROM sticker_items WHERE category_id = :categoryId")
    Object deleteItemsByCategory(
            String categoryId,
            Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Rows whose type_resource is NULL never match, since NOT (NULL = x) is NULL in SQL.
     */
    @Query("SELECT * FROM sticker_items WHERE category_id = :categoryId AND NOT  type_resource = :typeResource")
    Object getItemsNotOfType(
            String categoryId,
            StorageSource typeResource,
            Continuation<? super java.util.List<StickerItemEntity>> continuation
    );

    /**
     * The type placeholder comes first in the query, so the implementation binds typeResource at
     * index 1 and categoryId at index 2 despite the method's argument order.
     */
    @Query("SELECT * FROM sticker_items WHERE type_resource = :typeResource AND category_id = :categoryId")
    Object getItemsOfType(
            String categoryId,
            StorageSource typeResource,
            Continuation<? super List<StickerItemEntity>> continuation
    );
}
