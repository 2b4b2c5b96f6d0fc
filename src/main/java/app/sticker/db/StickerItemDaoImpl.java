/*
 * Implements StickerItemDao for the sticker_items table through Room's coroutine executor. Writes
 * go through InsertItemCallable and DeleteItemsByCategoryCallable, which reach back into the
 * public database, insertionAdapter and deleteStatement fields. Reads bind a pooled
 * RoomSQLiteQuery and pass it, with a cancellation signal, to a callable that runs the query. One
 * ResourceTypeConverter maps StorageSource to and from the integer type_resource column on both
 * the write and read paths.
 */
package app.sticker.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editor.model.StorageSource;
import app.sticker4.StickerItemEntity;
import data.frame.ResourceTypeConverter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerItemDaoImpl implements StickerItemDao {
  /**
   * Shared with the write callables, which begin and end transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Insert-or-replace adapter. Its seven bind indices must follow the column order in its query.
   */
  public final EntityInsertionAdapter<StickerItemEntity> insertionAdapter;

  public final ResourceTypeConverter converters = new ResourceTypeConverter();

  /**
   * Borrowed and returned by DeleteItemsByCategoryCallable on every deleteItemsByCategory call.
   */
  public final DeleteItemsStatement deleteStatement;

  public StickerItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<StickerItemEntity>(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        // INSERT OR REPLACE removes a row clashing on a unique or primary key and then inserts
        // this one, so re-inserting an item overwrites all seven columns.
        return "INSERT OR REPLACE INTO `sticker_items` (`id`,`image_thumbnail_url`,`image_url`,`name`,`status`,`category_id`,`type_resource`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StickerItemEntity entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.imageThumbnailUrl == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.imageThumbnailUrl);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.imageUrl);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.name);
        }
        // status is stored as 1 or 0, and the read path maps any non-zero value to true.
        final int _tmp = entity.status ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.categoryId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.categoryId);
        }
        // A null from the converter is stored as NULL, and such a row then matches neither
        // getItemsOfType nor getItemsNotOfType.
        final Integer _tmp_1 = converters.toInteger(entity.typeResource);
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
      }
    };
    this.deleteStatement = new DeleteItemsStatement(__db);
  }

  @Override
  public Object deleteItemsByCategory(String categoryId, Continuation<? super kotlin.Unit> continuation) {
    // The transaction flag is true because the callable modifies the table.
    return CoroutinesRoom.execute(database, true, new DeleteItemsByCategoryCallable(this, categoryId), continuation);
  }

  @Override
  public Object insertItem(StickerItemEntity item, Continuation<? super kotlin.Unit> continuation) {
    // Runs InsertItemCallable on Room's transaction path; the Object returned is the result or the
    // coroutine suspension marker.
    return CoroutinesRoom.execute(database, true, new InsertItemCallable(this, item), continuation);
  }

  @Override
  public Object getItemsNotOfType(String categoryId, StorageSource typeResource,
                        Continuation<? super java.util.List<StickerItemEntity>> continuation) {
    final String _sql = "SELECT * FROM sticker_items WHERE category_id = ? AND NOT  type_resource = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Indices follow placeholder positions in the SQL, so the type goes second here.
    _argIndex = 2;
    final Integer _tmp = converters.toInteger(typeResource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Hands the two-argument statement to the same callable class that getItemsByCategory uses;
    // both queries select every sticker_items column.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new ItemsByCategoryCallable(this, _statement), continuation);
  }

  @Override
  public Object getItemsByCategory(String categoryId, Continuation<? super java.util.List<StickerItemEntity>> continuation) {
    final String _sql = "SELECT * FROM sticker_items WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new ItemsByCategoryCallable(this, _statement), continuation);
  }

  @Override
  public Object getItemsOfType(String categoryId, StorageSource typeResource,
                        Continuation<? super List<StickerItemEntity>> continuation) {
    final String _sql = "SELECT * FROM sticker_items WHERE type_resource = ? AND category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The type is bound first because its placeholder comes first in the SQL, even though
    // categoryId is the first method argument.
    int _argIndex = 1;
    final Integer _tmp = converters.toInteger(typeResource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Callable<List<StickerItemEntity>> _callable = new Callable<List<StickerItemEntity>>() {
      @Override
      @NonNull
      public List<StickerItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Column indexes are resolved once before the loop, and a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
          // Starts at the row count, so no matches give an empty list rather than null.
          final List<StickerItemEntity> _result = new ArrayList<StickerItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StickerItemEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImageThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfImageThumbnailUrl)) {
              _tmpImageThumbnailUrl = null;
            } else {
              _tmpImageThumbnailUrl = _cursor.getString(_cursorIndexOfImageThumbnailUrl);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            // Any non-zero value counts as true; for example, a stored 1 or 2 gives status true.
            _tmpStatus = _tmp_1 != 0;
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTypeResource)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfTypeResource);
            }
            final StorageSource _tmpTypeResource;
            // A NULL column arrives as null, and fromInteger decides what StorageSource that
            // becomes.
            _tmpTypeResource = converters.fromInteger(_tmp_2);
            // Values are passed positionally in the same order the insertion adapter binds them.
            _item = new StickerItemEntity(_tmpId,_tmpImageThumbnailUrl,_tmpImageUrl,_tmpName,_tmpStatus,_tmpCategoryId,_tmpTypeResource);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor and returns the pooled query on success, on
          // exception and after cancellation.
          _cursor.close();
          _statement.release();
        }
      }
    };
    // Passes false because a single read needs no transaction, and uses the same signal given to
    // DBUtil.query so cancellation reaches the query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, continuation);
  }
}
