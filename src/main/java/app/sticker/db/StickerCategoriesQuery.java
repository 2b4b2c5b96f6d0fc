/*
 * Builds a sticker category list from a query. call runs the query on the DAO's database, finds
 * the thirteen columns by name, and builds one StickerCategoryEntity per row in cursor order.
 * type_resource goes through the DAO's converters, and the integer flags become booleans. The
 * cursor and the query are freed in finally, so a failed mapping still releases them.
 */
package app.sticker.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.sticker4.StickerCategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of a bound sticker_category query (getCategoriesNotOfType, getCategories by
 * present flag) and releases the statement, so each instance runs once.
 */
public final class StickerCategoriesQuery implements Callable<List<StickerCategoryEntity>> {
  /**
   * Holds the database the query runs on and the converters used for type_resource.
   */
  public final StickerCategoryDaoImpl dao;

  /**
   * Released after one call, so the instance cannot be run again.
   */
  public final RoomSQLiteQuery query;

  public StickerCategoriesQuery(StickerCategoryDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  @NonNull
  public List<StickerCategoryEntity> call() {
    // The cursor is read in place rather than copied, and there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // A missing column throws IllegalArgumentException before any row is read. Looking up by
      // name keeps the mapping independent of column order.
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
      // An empty result gives an empty list.
      final List<StickerCategoryEntity> _result = new ArrayList<StickerCategoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL type_resource is passed to fromInteger as null rather than as a number.
        final Integer _tmpType = _cursor.isNull(_cursorIndexOfTypeResource) ? null : _cursor.getInt(_cursorIndexOfTypeResource);
        // is_present and is_pro are true for any nonzero value, for example 1 gives true and 0
        // gives false. description is the only column checked for NULL here, so an absent
        // description arrives as null.
        _result.add(new StickerCategoryEntity(
            _cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfLogoThumbnailUrl),
            _cursor.getString(_cursorIndexOfLogoUrl),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfPriority),
            _cursor.getString(_cursorIndexOfLinkZip),
            _cursor.getString(_cursorIndexOfHomeUrl),
            _cursor.getInt(_cursorIndexOfTotalItems),
            dao.converters.fromInteger(_tmpType),
            _cursor.getInt(_cursorIndexOfIsPresent) != 0,
            _cursor.getInt(_cursorIndexOfIsPro) != 0,
            _cursor.getInt(_cursorIndexOfVipLevel),
            _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription)));
      }
      return _result;
    } finally {
      // Runs even if a row fails to map, then the statement is released.
      _cursor.close();
      query.release();
    }
  }
}
