/*
 * Declares the Room reads and writes for background categories, picture rows and background items.
 * Each method ends in a Continuation, so Kotlin callers use it as a suspend function that returns
 * the row list or Unit. Reads filter categories by presence flag or type, and pictures by category
 * or by type and storage source.
 */
package app.picture.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import app.picture.PictureEntity;
import app.picture.ResourceType;
import background.entity.BackgroundCategory;
import background.entity.BackgroundItem;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Background categories, the pictures (backgrounds, frames, patterns) of the picture table and the
 * background items of a shop category; PictureDao runs the statements.
 */
@Dao
public interface BackgroundDao {
    /**
     * REPLACE swaps out a stored row with the same primary key, so saving the same category twice
     * leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(BackgroundCategory backgroundCategory, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(PictureEntity picture, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM background_category WHERE is_present = :isPresent")
    Object getCategories(boolean isPresent, Continuation<? super List<BackgroundCategory>> continuation);

    /**
     * Returns pictures of the type stored anywhere but storageSource, the complement of getItems.
     * A row whose type_resource is NULL matches neither query, since NOT of a NULL comparison
     * stays NULL.
     */
    @Query("SELECT * FROM picture WHERE NOT type_resource  = :storageSource AND type_picture = :type")
    Object getCachedItems(ResourceType type, StorageSource storageSource, Continuation<? super List<PictureEntity>> continuation);

    @Query("SELECT * FROM picture WHERE category_id = :categoryId")
    Object getPicturesByCategory(String categoryId, Continuation<? super List<PictureEntity>> continuation);

    @Query("SELECT * FROM background_category WHERE type = :type")
    Object getCategories(int type, Continuation<? super List<BackgroundCategory>> continuation);

    @Query("SELECT * FROM picture WHERE type_resource = :storageSource AND type_picture = :type")
    Object getItems(ResourceType type, StorageSource storageSource, Continuation<? super List<PictureEntity>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(BackgroundItem item, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM background_item WHERE category_id = :categoryId")
    Object getBackgroundsByCategory(String categoryId, Continuation<? super List<BackgroundItem>> continuation);
}
