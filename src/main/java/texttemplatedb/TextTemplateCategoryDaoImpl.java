/*
 * Carries out the category DAO on Room. insert binds one TextTemplateCategoryDb into a reused
 * INSERT OR REPLACE statement inside a write transaction. getAll reads every row through a cursor
 * into a list. Both wrap their work in a Callable for CoroutinesRoom.execute, which runs it and
 * resumes the given continuation with its result.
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
import textdb.TextTemplateCategoryDb;

public final class TextTemplateCategoryDaoImpl implements TextTemplateCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TextTemplateCategoryDb> __insertionAdapterOfTextTemplateCategoryDb;

  public TextTemplateCategoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextTemplateCategoryDb = new EntityInsertionAdapter<TextTemplateCategoryDb>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order fixes the bind indices below: id is 1 and title is 2. OR REPLACE makes
        // an existing id overwrite its row.
        return "INSERT OR REPLACE INTO `text_template_category` (`id`,`title`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TextTemplateCategoryDb entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
      }
    };
  }

  @Override
  public Object insert(final TextTemplateCategoryDb item, final Continuation<? super Unit> continuation) {
    // true has Room run the callable in its transaction context; Unit is what resumes the caller's
    // continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTextTemplateCategoryDb.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only after setTransactionSuccessful has run; if insert throws,
          // the row is rolled back and the exception reaches the caller.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<TextTemplateCategoryDb>> continuation) {
    final String _sql = "SELECT * FROM text_template_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs without a transaction; the cancellation signal lets a cancelled
    // coroutine stop the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TextTemplateCategoryDb>>() {
      @Override
      @NonNull
      public List<TextTemplateCategoryDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<TextTemplateCategoryDb> _result = new ArrayList<TextTemplateCategoryDb>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new TextTemplateCategoryDb(_cursor.getString(_cursorIndexOfid), _cursor.getString(_cursorIndexOftitle)));
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query object to Room's pool; because it sits in finally, this also runs
          // when reading fails.
          _statement.release();
        }
      }
    }, continuation);
  }
}
