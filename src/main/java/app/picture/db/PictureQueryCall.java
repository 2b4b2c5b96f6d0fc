/*
 * Maps every row of a bound picture query to a PictureEntity. It turns type_resource into a
 * StorageSource and type_picture into a ResourceType through the DAO's two converters.
 * PictureDao.getPicturesByCategory binds the query and passes an instance to
 * CoroutinesRoom.execute. call() reads the cursor to the end, then closes it and returns the query
 * to Room's pool, so one instance serves exactly one call.
 */
package app.picture.db;

import app.editor.model.StorageSource;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.picture.PictureEntity;
import app.picture.ResourceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PictureQueryCall implements Callable<List<PictureEntity>> {
  /**
   * Supplies the database and both converters; call() only reads it.
   */
  public final PictureDao dao;

  /**
   * Released back to Room's pool in call()'s finally block, after which it must not be used.
   */
  public final RoomSQLiteQuery query;

  public PictureQueryCall(PictureDao pictureDao, RoomSQLiteQuery roomSQLiteQuery) {
    dao = pictureDao;
    query = roomSQLiteQuery;
  }

  @Override
  @NonNull
  public List<PictureEntity> call() {
    // Passing false for maybeCopy returns the cursor as is, and no cancellation signal is passed
    // to the query.
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // The id column fills pictureKey. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfPictureKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFrameName = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_name");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfOriginImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_image_url");
      final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
      final int _cursorIndexOfTypePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "type_picture");
      final int _cursorIndexOfLinkZip = CursorUtil.getColumnIndexOrThrow(_cursor, "link_zip");
      // getCount presizes the list; an empty result gives an empty list.
      final List<PictureEntity> _result = new ArrayList<PictureEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PictureEntity _item;
        final String _tmpPictureKey;
        // Each String column gets an isNull check so that SQL NULL becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfPictureKey)) {
          _tmpPictureKey = null;
        } else {
          _tmpPictureKey = _cursor.getString(_cursorIndexOfPictureKey);
        }
        final String _tmpFrameName;
        if (_cursor.isNull(_cursorIndexOfFrameName)) {
          _tmpFrameName = null;
        } else {
          _tmpFrameName = _cursor.getString(_cursorIndexOfFrameName);
        }
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final String _tmpOriginImageUrl;
        if (_cursor.isNull(_cursorIndexOfOriginImageUrl)) {
          _tmpOriginImageUrl = null;
        } else {
          _tmpOriginImageUrl = _cursor.getString(_cursorIndexOfOriginImageUrl);
        }
        final StorageSource _tmpTypeResource;
        final Integer _tmp;
        // Reading through isNull instead of getInt alone keeps NULL distinct from a stored 0,
        // since getInt would return 0 for both.
        if (_cursor.isNull(_cursorIndexOfTypeResource)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTypeResource);
        }
        _tmpTypeResource = this.dao.__resourceTypeConverter.toStorageSource(_tmp);
        final ResourceType _tmpTypePicture;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTypePicture)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfTypePicture);
        }
        // PictureDao's adapter writes type_picture as the ResourceType ordinal; this converter
        // decides how the number maps back and what an unknown number gives.
        _tmpTypePicture = this.dao.__pictureTypeConverter.toResourceType(_tmp_1);
        final String _tmpLinkZip;
        if (_cursor.isNull(_cursorIndexOfLinkZip)) {
          _tmpLinkZip = null;
        } else {
          _tmpLinkZip = _cursor.getString(_cursorIndexOfLinkZip);
        }
        // Arguments must follow PictureEntity's constructor order: id, frame name, category,
        // thumbnail, original image, storage source, picture type, zip link.
        _item = new PictureEntity(_tmpPictureKey,_tmpFrameName,_tmpCategoryId,_tmpThumbnailUrl,_tmpOriginImageUrl,_tmpTypeResource,_tmpTypePicture,_tmpLinkZip);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the query released second, both even when mapping throws.
      _cursor.close();
      query.release();
    }
  }
}
