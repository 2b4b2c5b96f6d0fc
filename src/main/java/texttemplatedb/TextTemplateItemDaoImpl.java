/*
 * Carries out the template item DAO on Room in the same way as the category one. insert writes one
 * item with its id, categoryId and data under a transaction. getByCategory binds the category id
 * into a SELECT and maps each row to a TextTemplateItemDb. The work runs inside
 * CoroutinesRoom.execute, which resumes the continuation with the result.
 */
package texttemplatedb;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import textdb.TextTemplateItemDb;

public final class TextTemplateItemDaoImpl implements TextTemplateItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TextTemplateItemDb> __insertionAdapterOfTextTemplateItemDb;

  public TextTemplateItemDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextTemplateItemDb = new EntityInsertionAdapter<TextTemplateItemDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The bind indices follow this column order: id 1, categoryId 2, data 3. A repeated id
        // replaces the stored item, its category included.
        return "INSERT OR REPLACE INTO `text_template_item` (`id`,`categoryId`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TextTemplateItemDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getCategoryId());
        statement.bindString(3, entity.getData());
      }
    };
  }

  @Override
  public Object insert(final TextTemplateItemDb item, final Continuation<? super Unit> continuation) {
    // Wraps the blocking insert so that the suspend caller gets Unit once the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTextTemplateItemDb.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If setTransactionSuccessful has not run, as when insert throws, endTransaction rolls
          // the row back.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getByCategory(final String categoryId, final Continuation<? super List<TextTemplateItemDb>> continuation) {
    final String _sql = "SELECT * FROM text_template_item WHERE categoryId = ?";
    // One placeholder, bound just below; the statement is taken from Room's pool and must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A category with no items gives an empty list, not an error.
    _statement.bindString(1, categoryId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: the read runs without a transaction; cancelling the coroutine signals the query to
    // stop.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TextTemplateItemDb>>() {
      @Override
      @NonNull
      public List<TextTemplateItemDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfdata = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final List<TextTemplateItemDb> _result = new ArrayList<TextTemplateItemDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new TextTemplateItemDb(_cursor.getString(_cursorIndexOfid), _cursor.getString(_cursorIndexOfcategoryId), _cursor.getString(_cursorIndexOfdata)));
          }
          return _result;
        } finally {
          _cursor.close();
          // This sits in finally, so the pooled statement goes back even when a column is missing
          // and getColumnIndexOrThrow throws.
          _statement.release();
        }
      }
    }, continuation);
  }
}
