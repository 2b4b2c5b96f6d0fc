/*
 * Room implementation of FontDao over the font table. insert runs a transaction that binds one
 * FontEntry into an INSERT OR REPLACE statement, so a row with an existing key is overwritten.
 * getAll runs SELECT * and builds one FontEntry per row. Both hand a Callable and the caller's
 * continuation to CoroutinesRoom.execute, which runs the work off the calling coroutine and
 * resumes it with the result.
 */
package font;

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

import font.data.FontEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FontDaoImpl implements FontDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FontEntry> __insertionAdapterOfFontEntry;

  public FontDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery's SQL and calls bind for each entity it inserts. The column
    // list must keep the same order as the bind indexes below.
    this.__insertionAdapterOfFontEntry = new EntityInsertionAdapter<FontEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `font` (`id`,`name`,`typefaceUrl`,`thumbnail`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FontEntry entity) {
        // Bind indexes start at 1 and follow the column order in createQuery. bindString is used
        // for all four fields.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getTypefaceUrl());
        statement.bindString(4, entity.getThumbnail());
      }
    };
  }

  @Override
  public Object insert(final FontEntry font, final Continuation<? super Unit> continuation) {
    // The true argument marks the callable as running inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFontEntry.insert(font);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<FontEntry>> continuation) {
    final String _sql = "SELECT * FROM font";
    // The query has no placeholders, so it acquires zero bind arguments. The pooled statement goes
    // back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FontEntry>>() {
      @Override
      @NonNull
      public List<FontEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved once before the loop, and the call throws if the table
          // lacks a column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTypefaceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "typefaceUrl");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          // The list is sized from the cursor's row count. An empty table returns an empty list.
          final List<FontEntry> _result = new ArrayList<FontEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new FontEntry(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfTypefaceUrl), _cursor.getString(_cursorIndexOfThumbnail)));
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement run even if building a FontEntry
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
