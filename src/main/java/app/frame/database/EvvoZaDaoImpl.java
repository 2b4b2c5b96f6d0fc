/*
 * Implements the category DAO by building a Callable for each method and passing it, with the
 * continuation, to CoroutinesRoom.execute. The writes use the insertion adapter or the shared
 * delete statement, with the boolean flag set to true. The reads acquire a pooled RoomSQLiteQuery,
 * bind its arguments, and hand it to a query callable that closes the cursor and releases the
 * statement. The callables read database, resourceTypeConverter, insertionAdapter and
 * deleteStatement directly from this instance.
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

import data.frame.EvvoZa;
import data.frame.ResourceTypeConverter;

/**
 * Implements EvvoZaDao. Each operation goes through CoroutinesRoom, and the continuation is
 * always the last argument.
 */
public final class EvvoZaDaoImpl implements EvvoZaDao {
    /**
     * Shared by every callable this DAO creates; it is stored before the adapter and the statement
     * that depend on it are built.
     */
    public final RoomDatabase database;

    /**
     * Binds the six columns of one EvvoZa into the INSERT OR REPLACE; InsertCategoryCallable calls
     * it.
     */
    public final EntityInsertionAdapter<EvvoZa> insertionAdapter;

    /**
     * One converter instance serves both directions: toInteger when type_resource is bound, and
     * fromInteger when the query callables read it back.
     */
    public final ResourceTypeConverter resourceTypeConverter = new ResourceTypeConverter();

    /**
     * Reusable DELETE by id, which DeleteCategoryCallable acquires and releases on each call.
     */
    public final EvvoZaDeleteStatement deleteStatement;

    public EvvoZaDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EvvoZa>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind below, from 1
                // for id to 6 for group_id.
                return "INSERT OR REPLACE INTO `frame_category` (`id`,`category_name`,`thumbnail_url`,`logo_url`,`type_resource`,`group_id`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EvvoZa value) {
                // Every placeholder is bound on each call, NULL included, so none is left unset.
                if (value.categoryId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.categoryId);
                }
                if (value.categoryName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.categoryName);
                }
                if (value.thumbnailUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.thumbnailUrl);
                }
                if (value.logoUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.logoUrl);
                }
                // The enum goes through the converter; a null Integer from it is stored as NULL,
                // and any other value is stored as a long.
                final Integer _tmp = resourceTypeConverter.toInteger(value.typeResource);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
                if (value.groupId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.groupId);
                }
            }
        };
        // Needs only the database, so its position after the adapter does not matter.
        this.deleteStatement = new EvvoZaDeleteStatement(database);
    }

    @Override
    public Object insertCategory(EvvoZa category, Continuation<? super kotlin.Unit> continuationImpl) {
        // The flag is true for this write; InsertCategoryCallable also begins its own transaction
        // around the adapter call.
        return CoroutinesRoom.execute(database,
                true, new InsertCategoryCallable(EvvoZaDaoImpl.this, category), continuationImpl);
    }

    @Override
    public Object getGroupCategories(Continuation<? super java.util.List<EvvoZa>> continuation) {
        final String _sql = "SELECT * FROM frame_category WHERE group_id =?";
        // Pooled query sized for one argument; AllCategoriesQuery releases it after reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // the group id is always "2"
        _statement.bindString(_argIndex, "2");
        // The signal lets cancellation of the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The flag is false here: a plain read outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new AllCategoriesQuery(EvvoZaDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object deleteCategory(String id, Continuation<? super kotlin.Unit> continuationImpl) {
        return CoroutinesRoom.execute(database,
                true, new DeleteCategoryCallable(EvvoZaDaoImpl.this, id),
                continuationImpl);
    }

    @Override
    public Object getFilteredCategories(
            String categoryIdDefault,
            String categoryIdFavoriteLocal,
            String categoryIdFavoriteServer,
            String groupFrameSticker,
            Continuation<? super java.util.List<EvvoZa>> filteredTemplatesContinuation) {

        // Placeholders 1 to 3 are the excluded ids and placeholder 4 is the excluded group, in
        // parameter order.
        final String _sql = "SELECT * FROM frame_category WHERE NOT id =? AND " +
                "NOT id =? AND NOT id =? AND NOT group_id =?";
        // The count 4 sizes the binding slots and must equal the number of ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // A null argument binds NULL, which makes its NOT ... = ? test NULL for every row, so the
        // list comes back empty.
        if (categoryIdDefault == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryIdDefault);
        }
        _argIndex = 2;
        if (categoryIdFavoriteLocal == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryIdFavoriteLocal);
        }
        _argIndex = 3;
        if (categoryIdFavoriteServer == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, categoryIdFavoriteServer);
        }
        _argIndex = 4;
        if (groupFrameSticker == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, groupFrameSticker);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // FilteredCategoryQuery consumes and releases _statement, so the statement must not be
        // used after this call.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new FilteredCategoryQuery(EvvoZaDaoImpl.this, _statement), filteredTemplatesContinuation);
    }
}
