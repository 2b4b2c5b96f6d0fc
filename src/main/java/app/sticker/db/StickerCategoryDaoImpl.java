/*
 * Reads and writes the sticker_category and sticker_time_downloaded tables, and each method
 * returns whatever CoroutinesRoom.execute returns for the given continuation. Writes pass true as
 * the transaction flag and run an insertion adapter or the shared delete statement, partly through
 * small callable classes that read this object's public fields. Reads bind their arguments into a
 * pooled RoomSQLiteQuery and create a cancellation signal so a cancelled coroutine can stop the
 * query. They then map cursor rows into entities. A single ResourceTypeConverter turns a
 * StorageSource into the integer stored in type_resource and back, so the write and read paths
 * share one mapping.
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
import app.sticker4.StickerCategoryEntity;
import app.sticker4.StickerTimeDownloadedEntity;
import data.frame.ResourceTypeConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerCategoryDaoImpl implements StickerCategoryDao {
  /**
   * Shared with InsertCategoryCallable and DeleteCategoriesOfTypeCallable, which begin and end
   * transactions on it directly.
   */
  public final RoomDatabase database;

  /**
   * Insert-or-replace adapter for categories. The column list in its query and the bind indices 1
   * to 13 must stay in the same order, or values land in the wrong columns.
   */
  public final EntityInsertionAdapter<StickerCategoryEntity> insertionAdapter;

  /**
   * Used by the insert binding, the type-filtered queries and the row mapping. A null result from
   * toInteger is bound as SQL NULL.
   */
  public final ResourceTypeConverter converters = new ResourceTypeConverter();

  /**
   * Writes download-time rows; only the insert overload taking a StickerTimeDownloadedEntity uses
   * it.
   */
  public final TimeDownloadedInsertAdapter timeDownloadedInsertAdapter;

  /**
   * Reused on every deleteCategoriesOfType call, so each acquire must be paired with a release.
   */
  public final DeleteCategoriesStatement deleteCategoriesStatement;

  public StickerCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<StickerCategoryEntity>(__db) {
      @Override
      @NonNull
      public final String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique or primary key constraint and
        // then inserts this one. Inserting a category whose key already exists therefore
        // overwrites all thirteen columns instead of failing.
        return "INSERT OR REPLACE INTO `sticker_category` (`id`,`logo_thumbnail_url`,`logo_url`,`name`,`priority`,`link_zip`,`home_url`,`total_items`,`type_resource`,`is_present`,`is_pro`,`vip_level`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StickerCategoryEntity entity) {
        // Each nullable text field is bound as SQL NULL when absent, so the column reads back as
        // null in getCategories.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.logoThumbnailUrl == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.logoThumbnailUrl);
        }
        if (entity.logoUrl == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.logoUrl);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.name);
        }
        // Primitive int fields are bound directly with bindLong and need no null check.
        statement.bindLong(5, entity.priority);
        if (entity.linkZip == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.linkZip);
        }
        if (entity.homeUrl == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.homeUrl);
        }
        statement.bindLong(8, entity.totalItems);
        // The StorageSource is stored as the converter's integer, and getCategories reads it back
        // through fromInteger. Changing the converter's mapping therefore changes how existing
        // rows are read.
        final Integer _tmp = converters.toInteger(entity.typeResource);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // Booleans are stored as 1 or 0, and the read path treats any non-zero value as true.
        final int _tmp_1 = entity.isPresent ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isPro ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        statement.bindLong(12, entity.vipLevel);
        if (entity.description == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.description);
        }
      }
    };
    this.timeDownloadedInsertAdapter = new TimeDownloadedInsertAdapter(__db);
    this.deleteCategoriesStatement = new DeleteCategoriesStatement(__db);
  }

  @Override
  public Object insert(final StickerCategoryEntity category, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new InsertCategoryCallable(this, category), $completion);
  }

  @Override
  public Object getCategoriesNotOfType(final StorageSource typeResource, final Continuation<? super List<StickerCategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM sticker_category WHERE NOT type_resource = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = converters.toInteger(typeResource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs the read without opening a transaction. StickerCategoriesQuery receives
    // the bound statement.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new StickerCategoriesQuery(this, _statement), $completion);
  }

  @Override
  public Object getCategories(final boolean isPresent,
      final Continuation<? super List<StickerCategoryEntity>> continuation) {
    final String _sql = "SELECT * FROM sticker_category WHERE is_present = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = isPresent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Shares the StickerCategoriesQuery class with getCategoriesNotOfType, since both select every
    // sticker_category column.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new StickerCategoriesQuery(this, _statement), continuation);
  }

  @Override
  public Object insert(StickerTimeDownloadedEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(
      database,
      true,
      new Callable<Unit>() {
        @Override
        @NonNull
        public Unit call() throws Exception {
          database.beginTransaction();
          try {
            // A row that conflicts on a key is replaced, so recording a new time for the same key
            // overwrites the earlier one.
            timeDownloadedInsertAdapter.insert(entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        }
      },
      $completion);
  }

  @Override
  public Object deleteCategoriesOfType(StorageSource resourceType,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(
      database,
      true,
      new DeleteCategoriesOfTypeCallable(this, resourceType),
      continuation);
  }

  @Override
  public Object getTimeDownloaded(
      Continuation<? super List<StickerTimeDownloadedEntity>> $completion) {
    final String _sql = "SELECT * FROM sticker_time_downloaded";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Callable<List<StickerTimeDownloadedEntity>> _callable = new Callable<List<StickerTimeDownloadedEntity>>() {
      @Override
      @NonNull
      public List<StickerTimeDownloadedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // Column indexes are looked up once before the loop, so a missing column throws before
          // any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimeDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_downloaded");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<StickerTimeDownloadedEntity> _result = new ArrayList<StickerTimeDownloadedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StickerTimeDownloadedEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpTimeDownloaded;
            _tmpTimeDownloaded = _cursor.getLong(_cursorIndexOfTimeDownloaded);
            // Each row becomes a new entity holding a possibly null id and the stored time as a
            // long.
            _item = new StickerTimeDownloadedEntity(_tmpId, _tmpTimeDownloaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success, on a mapping exception and after the query is cancelled, so the
          // cursor is closed and the pooled query is returned in every case.
          _cursor.close();
          _statement.release();
        }
      }
    };
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, $completion);
  }

  @Override
  public Object getCategories(StorageSource typeResource,
      Continuation<? super List<StickerCategoryEntity>> $completion) {
    final String _sql = "SELECT * FROM sticker_category WHERE type_resource = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Integer _tmp = converters.toInteger(typeResource);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    final Callable<List<StickerCategoryEntity>> _callable = new Callable<List<StickerCategoryEntity>>() {
      @Override
      @NonNull
      public List<StickerCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          // All thirteen column indexes are resolved before iterating, and any missing column
          // throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLogoThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_thumbnail_url");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfLinkZip = CursorUtil.getColumnIndexOrThrow(_cursor, "link_zip");
          final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
          final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "total_items");
          final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
          final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_present");
          final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
          final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Starts at the row count, so no matches give an empty list rather than null.
          final List<StickerCategoryEntity> _result = new ArrayList<StickerCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StickerCategoryEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLogoThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfLogoThumbnailUrl)) {
              _tmpLogoThumbnailUrl = null;
            } else {
              _tmpLogoThumbnailUrl = _cursor.getString(_cursorIndexOfLogoThumbnailUrl);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final String _tmpLinkZip;
            if (_cursor.isNull(_cursorIndexOfLinkZip)) {
              _tmpLinkZip = null;
            } else {
              _tmpLinkZip = _cursor.getString(_cursorIndexOfLinkZip);
            }
            final String _tmpHomeUrl;
            if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
              _tmpHomeUrl = null;
            } else {
              _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
            }
            final int _tmpTotalItems;
            _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
            final Integer _tmp_1;
            // A NULL type_resource stays null and is passed to fromInteger, so the converter
            // decides what an unset type becomes.
            if (_cursor.isNull(_cursorIndexOfTypeResource)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTypeResource);
            }
            final StorageSource _tmpTypeResource;
            _tmpTypeResource = converters.fromInteger(_tmp_1);
            final boolean _tmpIsPresent;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPresent);
            // Any non-zero value reads as true; a stored 2, for example, gives isPresent true.
            _tmpIsPresent = _tmp_2 != 0;
            final boolean _tmpIsPro;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPro);
            _tmpIsPro = _tmp_3 != 0;
            final int _tmpVipLevel;
            _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Values are passed positionally in the table's column order, matching the insertion
            // adapter's bind order.
            _item = new StickerCategoryEntity(_tmpId,_tmpLogoThumbnailUrl,_tmpLogoUrl,_tmpName,_tmpPriority,_tmpLinkZip,_tmpHomeUrl,_tmpTotalItems,_tmpTypeResource,_tmpIsPresent,_tmpIsPro,_tmpVipLevel,_tmpDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the pooled query whether mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    };
    // Uses the same cancellation signal that DBUtil.query received, so coroutine cancellation can
    // interrupt this read.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, _callable, $completion);
  }
}
