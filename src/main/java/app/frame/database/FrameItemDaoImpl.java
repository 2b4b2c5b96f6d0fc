/*
 * Implements the frame_item2 DAO by wrapping each operation in a Callable and running it through
 * CoroutinesRoom.execute. The insert binds twelve columns through the insertion adapter, turning
 * the coordinate lists and the frame extension into strings, the resource type into an integer and
 * isPro into 0 or 1. The read binds the category id and the converted type into a pooled query and
 * hands it to LegacyFrameItemListQuery. The delete runs the shared statement with the argument
 * that DeleteFavoriteCallable fixes. The callables reach back into this instance's public fields
 * for the database, the adapter and the delete statement.
 */
package app.frame.database;

import kotlin.coroutines.Continuation;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.valdaza.minebex.module.dataprovider.database.frame.DataCoordinatesConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.FrameExtensionConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.StickerCoordinateConverter;

import app.editor.model.StorageSource;
import data.frame.FrameItemV2;
import data.frame.ResourceTypeConverter;

public final class FrameItemDaoImpl implements FrameItemDao {

    /**
     * Shared by the adapter, the delete statement and every callable built here.
     */
    public final RoomDatabase database;

    /**
     * Used by InsertItemCallable; it fills the twelve placeholders of the INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter<FrameItemV2> insertionAdapter;

    /**
     * The bind code calls StickerCoordinateConverter's static method through the class, not
     * through this instance.
     */
    public final StickerCoordinateConverter stickerCoordinateConverter =
            new StickerCoordinateConverter();

    /**
     * The only converter instance that the code below calls, both when binding type_resource on
     * insert and when building the query's type argument.
     */
    public final ResourceTypeConverter resourceTypeConverter =
            new ResourceTypeConverter();

    public final FrameExtensionConverter frameExtensionConverter =
            new FrameExtensionConverter();

    /**
     * As with the sticker converter, the bind code uses DataCoordinatesConverter's static method
     * through the class.
     */
    public final DataCoordinatesConverter dataCoordinatesConverter =
            new DataCoordinatesConverter();

    /**
     * Shared DELETE by category_id, which DeleteFavoriteCallable acquires and releases.
     */
    public final FrameItemDeleteStatement deleteStatement;

    public FrameItemDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FrameItemV2>(database) {
            @Override
            public String createQuery() {
                // The column order sets placeholder numbers 1 to 12 used in bind; coordinates is 8
                // and data_sticker_coordinates is 11.
                return "INSERT OR REPLACE INTO `frame_item2` (`id`,`frame_name`,`thumbnail_url`,`origin_image_url`,`category_id`,`number_frame`,`description`,`coordinates`,`type_resource`,`frame_extension`,`data_sticker_coordinates`,`is_pro`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FrameItemV2 value) {
                if (value.itemId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.itemId);
                }
                if (value.frameName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.frameName);
                }
                if (value.thumbnailUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.thumbnailUrl);
                }
                if (value.originImageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.originImageUrl);
                }
                if (value.categoryId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.categoryId);
                }
                // numberFrame is a primitive, so it is bound directly with no null branch.
                stmt.bindLong(6, value.numberFrame);
                if (value.description == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.description);
                }
                // A null list is stored as NULL without being converted; otherwise the converter's
                // string is stored, and a null string from it is also stored as NULL.
                final String _tmp;
                if (value.coordinates == null) {
                    _tmp = null;
                } else {
                    _tmp = StickerCoordinateConverter.fromDataCoordinateList(value.coordinates);
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // Uses the same converter as the read path, so stored values and queried values
                // agree.
                final Integer _tmp_1 = resourceTypeConverter.toInteger(value.typeResource);
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_1);
                }
                // Same two-step null handling as the coordinates: conversion is skipped for null,
                // and a null result binds NULL.
                final String _tmp_2;
                if (value.frameExtensionInfo == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = FrameExtensionConverter.fromObject(value.frameExtensionInfo);
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                final String _tmp_3;
                if (value.dataStickerCoordinates == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = DataCoordinatesConverter.fromDataCoordinateList(value.dataStickerCoordinates);
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                // The boolean is stored as an integer: true gives 1 and false gives 0.
                final int _tmp_4 = value.isPro ? 1 : 0;
                stmt.bindLong(12, _tmp_4);
            }
        };
        this.deleteStatement = new FrameItemDeleteStatement(database);
    }

    @Override
    public Object insertItem(FrameItemV2 item, Continuation<? super kotlin.Unit> continuationImpl) {
        // The flag is true for this write; InsertItemCallable also begins its own transaction
        // around the adapter call.
        return CoroutinesRoom.execute(database, true,
                new InsertItemCallable(FrameItemDaoImpl.this, item),
                continuationImpl);
    }

    @Override
    public Object getItemsByCategoryAndType(
            String categoryId,
            StorageSource typeResource,
            Continuation<? super java.util.List<FrameItemV2>> continuation) {

        final String _sql = "SELECT * FROM frame_item2 WHERE category_id =? AND type_resource =?";
        // Two placeholders: 1 is the category id and 2 is the converted type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null category binds NULL; category_id = NULL is never true, so the result is empty.
        if (categoryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryId);
        }
        _argIndex = 2;
        // Converting with the insert-time converter lets this compare against the stored integer;
        // a null result binds NULL and matches nothing.
        final Integer _tmp = resourceTypeConverter.toInteger(typeResource);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        // Lets cancellation of the calling coroutine abort the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new LegacyFrameItemListQuery(FrameItemDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object deleteItemsByCategory(Continuation<? super kotlin.Unit> continuation) {
        // No argument reaches the delete from here; DeleteFavoriteCallable binds its own fixed
        // category value.
        return CoroutinesRoom.execute(database, true, new DeleteFavoriteCallable(FrameItemDaoImpl.this), continuation);
    }
}
