/*
 * Declares sticker category queries as suspending calls: each takes a Continuation and returns
 * Object. insert and getCategories are overloaded by parameter type, so the argument type picks
 * the statement.
 */
package app.sticker.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import app.sticker4.StickerCategoryEntity;
import app.sticker4.StickerTimeDownloadedEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Sticker categories and the times their packs were downloaded; StickerCategoryDaoImpl runs the
 * statements.
 */
@Dao
public interface StickerCategoryDao {
    /**
     * On a conflict, the existing row is replaced rather than the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(StickerCategoryEntity category, Continuation<? super Unit> continuation);

    /**
     * Rows whose type_resource is NULL are not returned, because NOT applied to a NULL comparison
     * is not true.
     */
    @Query("SELECT * FROM sticker_category WHERE NOT type_resource = :typeResource")
    Object getCategoriesNotOfType(StorageSource typeResource, Continuation<? super List<StickerCategoryEntity>> continuation);

    /**
     * The boolean is bound as 1 or 0 to match the stored flag.
     */
    @Query("SELECT * FROM sticker_category WHERE is_present = :isPresent")
    Object getCategories(boolean isPresent, Continuation<? super List<StickerCategoryEntity>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(StickerTimeDownloadedEntity entity, Continuation<? super Unit> continuation);

    @Query("DELETE FROM sticker_category WHERE type_resource = :resourceType")
    Object deleteCategoriesOfType(StorageSource resourceType, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM sticker_time_downloaded")
    Object getTimeDownloaded(Continuation<? super List<StickerTimeDownloadedEntity>> continuation);

    @Query("SELECT * FROM sticker_category WHERE type_resource = :typeResource")
    Object getCategories(StorageSource typeResource, Continuation<? super List<StickerCategoryEntity>> continuation);
}
