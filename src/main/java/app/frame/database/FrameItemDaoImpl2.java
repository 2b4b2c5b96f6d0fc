/*
 * Implements FrameItemDao2 on a RoomDatabase. Writes go through an insertion adapter or a shared
 * delete statement inside an explicit transaction. Reads bind a pooled RoomSQLiteQuery and pass
 * it, together with this DAO, to a query Callable class. Each public method only builds a Callable
 * and returns whatever CoroutinesRoom.execute returns, so the SQL runs when the coroutine
 * machinery invokes that Callable, not on the calling line. The database handle and the four
 * converter instances are shared by every method here and are read directly by FrameItemByIdQuery
 * and FrameItemListByLocalCategoryQuery. Bind positions 1 to 13 must stay in the column order of
 * the INSERT text.
 */
package app.frame.database;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editor.model.StorageSource;
import com.google.gson.Gson;
import com.valdaza.minebex.module.dataprovider.database.frame.DataCoordinatesConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.FrameExtensionConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.StickerCoordinateConverter;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItem;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo;
import data.frame.FrameItem;
import data.frame.ResourceTypeConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;
import java.util.concurrent.Callable;

public final class FrameItemDaoImpl2 implements FrameItemDao2 {
    /**
     * Shared with the query Callables, which read it directly to open their cursors.
     */
    public final RoomDatabase database;
    /**
     * Writes one FrameItem with INSERT OR REPLACE; it is built in the constructor as an anonymous
     * subclass so that bind can reach this DAO's converter fields.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Reused across deleteByCategory calls; each call acquires it and releases it when done.
     */
    public final DeleteByCategoryStatement deleteByCategoryStatement;

    /**
     * The converter instances are kept as fields although their conversions are static calls; the
     * mapping code dereferences them via getClass() before each conversion.
     */
    public final StickerCoordinateConverter stickerConverter = new StickerCoordinateConverter();
    public final ResourceTypeConverter typeResourceConverter = new ResourceTypeConverter();
    public final FrameExtensionConverter extensionConverter = new FrameExtensionConverter();
    public final DataCoordinatesConverter dataCoordinatesConverter = new DataCoordinatesConverter();


    public FrameItemDaoImpl2(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object obj) {
                FrameItem frameItem = (FrameItem) obj;
                String itemId = frameItem.itemId;
                if (itemId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, itemId);
                }
                String frameName = frameItem.frameName;
                if (frameName == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, frameName);
                }
                String thumbnailUrl = frameItem.thumbnailUrl;
                if (thumbnailUrl == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, thumbnailUrl);
                }
                String originImageUrl = frameItem.originImageUrl;
                if (originImageUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, originImageUrl);
                }
                String categoryId = frameItem.categoryId;
                if (categoryId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, categoryId);
                }
                // numberFrame is a primitive, so it is always bound, widened to long; for example
                // 12 binds as 12L.
                supportSQLiteStatement.bindLong(6, (long) frameItem.numberFrame);
                String description = frameItem.description;
                if (description == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, description);
                }
                FrameItemDaoImpl2 frameItemDaoImpl2 = FrameItemDaoImpl2.this;
                StickerCoordinateConverter stickerCoordinateConverter = frameItemDaoImpl2.stickerConverter;
                List<CoordinateReal> coordinates = frameItem.coordinates;
                stickerCoordinateConverter.getClass();
                // A null list is stored as NULL without calling the converter; otherwise the list
                // is turned into its string form, and a null result from the converter also ends
                // up as NULL.
                String coordinatesJson = coordinates == null ? null : StickerCoordinateConverter.fromDataCoordinateList(coordinates);
                if (coordinatesJson == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, coordinatesJson);
                }
                StorageSource storageSource = frameItem.typeResource;
                frameItemDaoImpl2.typeResourceConverter.getClass();
                // Unlike the other converters, toValue is called even when typeResource is null,
                // and the Integer it returns decides between NULL and a long bind; for example a
                // result of 3 binds 3L at position 9.
                Integer value = ResourceTypeConverter.toValue(storageSource);
                if (value == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindLong(9, (long) value.intValue());
                }
                FrameExtensionInfo frameExtensionInfo = frameItem.frameExtensionInfo;
                frameItemDaoImpl2.extensionConverter.getClass();
                String frameExtensionJson = frameExtensionInfo == null ? null : FrameExtensionConverter.fromObject(frameExtensionInfo);
                if (frameExtensionJson == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, frameExtensionJson);
                }
                List<DataStickerCoordinatesItem> dataStickerCoordinates = frameItem.dataStickerCoordinates;
                frameItemDaoImpl2.dataCoordinatesConverter.getClass();
                String dataStickerCoordinatesJson = dataStickerCoordinates == null ? null : DataCoordinatesConverter.fromDataCoordinateList(dataStickerCoordinates);
                if (dataStickerCoordinatesJson == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, dataStickerCoordinatesJson);
                }
                // Booleans are stored as integers: true binds 1 and false binds 0, which matches
                // the != 0 test used when rows are read back.
                supportSQLiteStatement.bindLong(12, frameItem.isPro ? 1 : 0);
                String categoryIdLocal = frameItem.categoryIdLocal;
                if (categoryIdLocal == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, categoryIdLocal);
                }
            }

            @Override
            @NonNull
            public final String createQuery() {
                // The column order here defines the bind positions above; adding a column means
                // appending a ? and a matching bind index.
                return "INSERT OR REPLACE INTO `frame_item` (`id`,`frame_name`,`thumbnail_url`,`origin_image_url`,`category_id`,`number_frame`,`description`,`coordinates`,`type_resource`,`frame_extension`,`data_sticker_coordinates`,`is_pro`,`category_id_local`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteByCategoryStatement = new DeleteByCategoryStatement(database);
        new DeleteByLocalCategoryStatement(database);
    }

    @Override
    public final Object insert(FrameItem frameItem, Continuation<? super Unit> continuation) {
        // frameItem is captured by reference and read only when call() binds it on Room's
        // executor.
        Callable<Unit> callable = new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() {
                RoomDatabase roomDatabase = FrameItemDaoImpl2.this.database;
                // Commits only if insert returns normally; an exception skips
                // setTransactionSuccessful, so endTransaction rolls the write back.
                roomDatabase.beginTransaction();
                try {
                    FrameItemDaoImpl2.this.insertAdapter.insert(frameItem);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        // The true flag tells CoroutinesRoom.execute that the Callable is transactional, on top of
        // the transaction opened inside call().
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object findByCategory(String categoryId, Continuation<? super java.util.List<FrameItem>> frameTaskContinuation) {
        RoomSQLiteQuery roomSQLiteQuery;
        // Acquires a pooled query with one argument slot, which is handed to the Callable built
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frame_item WHERE category_id = ?", 1);
        // A null id binds NULL, and because category_id = NULL is never true in SQL, the query
        // then finds no rows.
        if (categoryId == null) {
            acquire.bindNull(1);
            roomSQLiteQuery = acquire;
        } else {
            roomSQLiteQuery = acquire;
            acquire.bindString(1, categoryId);
        }
        // A fresh cancellation signal is made for each call and passed to CoroutinesRoom.execute
        // along with the non-transactional flag false.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        FrameQueryCallable callable = new FrameQueryCallable(this, roomSQLiteQuery);
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, frameTaskContinuation);
    }

    @Override
    public final Object findById(String frameId, Continuation<? super FrameItem> frameIdContinuation) {
        RoomSQLiteQuery roomSQLiteQuery;
        // Same binding pattern as findByCategory; a null frameId matches nothing, so
        // FrameItemByIdQuery returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frame_item WHERE id = ?", 1);
        if (frameId == null) {
            acquire.bindNull(1);
            roomSQLiteQuery = acquire;
        } else {
            roomSQLiteQuery = acquire;
            acquire.bindString(1, frameId);
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        FrameItemByIdQuery frameItemByIdQuery = new FrameItemByIdQuery(this, roomSQLiteQuery);
        return CoroutinesRoom.execute(database, false, cancellationSignal, frameItemByIdQuery, frameIdContinuation);
    }

    @Override
    public final Object findByLocalCategoryAndType(StorageSource typeResource, Continuation<? super java.util.List<FrameItem>> localCategoryTypeContinuation) {
        RoomSQLiteQuery roomSQLiteQuery;
        // Two slots: position 1 for category_id_local and position 2 for type_resource.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frame_item WHERE category_id_local =? AND type_resource =?", 2);
        // Position 1 is always bound to this fixed string, so only rows in that local category are
        // returned, whatever the caller passes.
        acquire.bindString(1, "Favorite_new");
        this.typeResourceConverter.getClass();
        // The StorageSource goes through the same toValue mapping used by the insert bind, so
        // stored and queried values agree; a null result binds NULL and matches no row.
        Integer value = ResourceTypeConverter.toValue(typeResource);
        if (value == null) {
            acquire.bindNull(2);
            roomSQLiteQuery = acquire;
        } else {
            roomSQLiteQuery = acquire;
            acquire.bindLong(2, (long) value.intValue());
        }
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        FrameItemListByLocalCategoryQuery callable = new FrameItemListByLocalCategoryQuery(this, roomSQLiteQuery);
        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, localCategoryTypeContinuation);
    }

    @Override
    public final Object deleteByCategory(String categoryId, Continuation<? super kotlin.Unit> $completion) {
        // categoryId is captured here and bound only when call() runs.
        Callable<Unit> callable = new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() {
                DeleteByCategoryStatement deleteByCategoryStatement = FrameItemDaoImpl2.this.deleteByCategoryStatement;
                RoomDatabase roomDatabase = FrameItemDaoImpl2.this.database;
                // acquire hands out the shared compiled statement; the release in the finally
                // block below returns it so the next call can reuse it.
                SupportSQLiteStatement statement = deleteByCategoryStatement.acquire();
                String str = categoryId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // The statement is bound before the transaction opens, and only
                // executeUpdateDelete runs inside it; its count of affected rows is discarded.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is ended before the statement is released, so the statement
                    // stays held until the delete is committed or rolled back.
                    roomDatabase.endTransaction();
                    deleteByCategoryStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }
}
