/*
 * Reads every row that a bound background_category query returns and builds one BackgroundCategory
 * per row. It turns 0/1 integers into booleans and turns the type_resource integer into a
 * StorageSource through the DAO's shared converter. PictureDao.getCategories(int) binds the query
 * and passes an instance to CoroutinesRoom.execute. From then on call() owns the query and returns
 * it to Room's pool when it finishes, so an instance must not be called twice.
 */
package app.picture.db;

import app.editor.model.StorageSource;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import background.entity.BackgroundCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BackgroundCategoryQueryCall implements Callable<List<BackgroundCategory>> {
  /**
   * Supplies the open database and __resourceTypeConverter; call() only reads it.
   */
  public final PictureDao dao;

  /**
   * Bound query that call() releases in its finally block; it must not be used after that.
   */
  public final RoomSQLiteQuery query;

  public BackgroundCategoryQueryCall(PictureDao pictureDao, RoomSQLiteQuery roomSQLiteQuery) {
    dao = pictureDao;
    query = roomSQLiteQuery;
  }

  @Override
  @NonNull
  public List<BackgroundCategory> call() {
    // Passing false for maybeCopy returns the cursor as is, and the null argument means no
    // cancellation signal reaches the query itself.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException for a missing column, so renaming a table column breaks this read
      // instead of yielding nulls.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "background_name");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfZipUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
      final int _cursorIndexOfIsPresent = CursorUtil.getColumnIndexOrThrow(_cursor, "is_present");
      final int _cursorIndexOfHomeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "home_banner");
      final int _cursorIndexOfTotalItems = CursorUtil.getColumnIndexOrThrow(_cursor, "total_items");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
      final int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_level");
      // getCount presizes the list; an empty result gives an empty list, not null.
      final List<BackgroundCategory> _result = new ArrayList<BackgroundCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BackgroundCategory _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpZipUrl;
        if (_cursor.isNull(_cursorIndexOfZipUrl)) {
          _tmpZipUrl = null;
        } else {
          _tmpZipUrl = _cursor.getString(_cursorIndexOfZipUrl);
        }
        final int _tmpType;
        // type, total_items and vip_level are read with getInt and no null check, so a NULL in any
        // of them comes back as 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        // Kept as a nullable Integer so that a NULL column reaches the converter as null rather
        // than as 0.
        final Integer _tmpTypeResource;
        if (_cursor.isNull(_cursorIndexOfTypeResource)) {
          _tmpTypeResource = null;
        } else {
          _tmpTypeResource = _cursor.getInt(_cursorIndexOfTypeResource);
        }
        final StorageSource _tmpTypeResource_1;
        _tmpTypeResource_1 = this.dao.__resourceTypeConverter.toStorageSource(_tmpTypeResource);
        final boolean _tmpIsPresent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPresent);
        // Any nonzero value counts as true: is_present 2 gives true, and only 0 gives false.
        _tmpIsPresent = _tmp != 0;
        final String _tmpHomeBanner;
        if (_cursor.isNull(_cursorIndexOfHomeBanner)) {
          _tmpHomeBanner = null;
        } else {
          _tmpHomeBanner = _cursor.getString(_cursorIndexOfHomeBanner);
        }
        final int _tmpTotalItems;
        _tmpTotalItems = _cursor.getInt(_cursorIndexOfTotalItems);
        final boolean _tmpIsPro;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPro);
        _tmpIsPro = _tmp_1 != 0;
        final int _tmpVipLevel;
        _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
        // Arguments must follow BackgroundCategory's parameter order; swapping two String columns
        // would still compile but would mix up fields.
        _item = new BackgroundCategory(_tmpId,_tmpName,_tmpThumbnailUrl,_tmpZipUrl,_tmpType,_tmpTypeResource_1,_tmpIsPresent,_tmpHomeBanner,_tmpTotalItems,_tmpIsPro,_tmpVipLevel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even when mapping
      // throws.
      _cursor.close();
      query.release();
    }
  }
}
