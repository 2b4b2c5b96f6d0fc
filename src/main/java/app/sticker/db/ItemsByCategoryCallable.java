/*
 * Builds a sticker item list from a query. call runs the query on the DAO's database, looks up
 * each column's index by name, then reads one StickerItemEntity per row in cursor order.
 * type_resource is turned into the entity's value by the DAO's converters. The cursor is closed
 * and the query released in finally, so this also happens when mapping throws.
 */
package app.sticker.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.sticker4.StickerItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a bound sticker_items query (getItemsByCategory, getItemsNotOfType) and
 * releases the statement, so each instance runs once.
 */
public final class ItemsByCategoryCallable implements Callable<List<StickerItemEntity>> {
  /**
   * Supplies both the database the query runs on and the converters for type_resource.
   */
  public final StickerItemDaoImpl dao;

  /**
   * Already bound by the caller. It is released at the end of call, so it cannot be run again.
   */
  public final RoomSQLiteQuery query;

  public ItemsByCategoryCallable(StickerItemDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public List<StickerItemEntity> call() {
    // false means the cursor is not copied into memory first. null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter. A
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail_url");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
      // The row count only sets the starting capacity. A query with no rows gives an empty list,
      // not null.
      final List<StickerItemEntity> _result = new ArrayList<StickerItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Read as an Integer so that a NULL type_resource reaches fromInteger as null.
        final Integer _tmpType = _cursor.isNull(_cursorIndexOfTypeResource) ? null : _cursor.getInt(_cursorIndexOfTypeResource);
        // status is stored as an integer and any nonzero value becomes true. For example, 1 gives
        // true and 0 gives false.
        _result.add(new StickerItemEntity(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfImageThumbnailUrl),
            _cursor.getString(_cursorIndexOfImageUrl),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfStatus) != 0,
            _cursor.getString(_cursorIndexOfCategoryId),
            dao.converters.fromInteger(_tmpType)));
      }
      return _result;
    } finally {
      // Closing comes before release, and both run whether the loop finished or threw.
      _cursor.close();
      query.release();
    }
  }
}
