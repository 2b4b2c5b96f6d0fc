package app.picture.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.editor.model.StorageSource;
import app.picture.PictureEntity;
import app.picture.ResourceType;
import background.entity.BackgroundCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Background categories and the pictures (backgrounds, frames, patterns) of the picture table;
 * PictureDao runs the statements.
 */
@Dao
public interface BackgroundDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertBackgroundCategory(BackgroundCategory backgroundCategory, Continuation<? super Unit> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertPicture(PictureEntity picture, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM background_category WHERE is_present = :isPresent")
    Object getPresentBackgroundCategories(boolean isPresent, Continuation<? super List<BackgroundCategory>> continuation);

    @Query("SELECT * FROM picture WHERE NOT type_resource  = :storageSource AND type_picture = :type")
    Object queryPicturesNotOfType(ResourceType type, StorageSource storageSource, Continuation<? super List<PictureEntity>> continuation);

    @Query("SELECT * FROM picture WHERE category_id = :categoryId")
    Object getPicturesByCategory(String categoryId, Continuation<? super List<PictureEntity>> continuation);

    @Query("SELECT * FROM background_category WHERE type = :type")
    Object getBackgroundCategoriesByType(int type, Continuation<? super List<BackgroundCategory>> continuation);

    @Query("SELECT * FROM picture WHERE type_resource = :storageSource AND type_picture = :type")
    Object queryPicturesByType(ResourceType type, StorageSource storageSource, Continuation<? super List<PictureEntity>> continuation);
}
