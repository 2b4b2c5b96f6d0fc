/*
 * Executes a bound frame_category SELECT on the DAO's database and builds one EvvoZa per returned
 * row, in cursor order. The DAO lends both its RoomDatabase and its ResourceTypeConverter, which
 * turns the stored integer back into a StorageSource. Column positions are looked up by name once,
 * and then each row is read field by field, with SQL NULL kept as Java null.
 */
package app.frame.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.editor.model.StorageSource;
import data.frame.EvvoZa;

/**
 * Reads the rows selected by the group query into EvvoZa objects. The query is released
 * after one call.
 */
public final class AllCategoriesQuery implements Callable<List<EvvoZa>> {
    /**
     * Owner of the database handle and the converter; the callable keeps no database state of its
     * own.
     */
    public final EvvoZaDaoImpl dao;
    /**
     * Statement whose arguments the caller has already bound; once call() releases it, it must not
     * be read again.
     */
    public final RoomSQLiteQuery query;

    public AllCategoriesQuery(
            EvvoZaDaoImpl dao,
            RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public List<EvvoZa> call() {
        // The two trailing arguments ask for no cursor copy and pass no cancellation signal at
        // this level.
        final Cursor _cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            // Indexes are resolved once before the loop; getColumnIndexOrThrow raises if SELECT *
            // lacks a named column, so a missing column fails the whole call rather than one row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            final int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            // Presized to the row count, so an empty result gives an empty list, never null.
            final List<EvvoZa> _result = new ArrayList<EvvoZa>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EvvoZa _item;
                final String _tmpCategoryId;
                // Every nullable column follows this check-then-read pattern, so NULL reaches
                // EvvoZa as null.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpCategoryId = null;
                } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpCategoryName;
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _tmpCategoryName = null;
                } else {
                    _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                final String _tmpThumbnailUrl;
                if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null;
                } else {
                    _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
                }
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                    _tmpLogoUrl = null;
                } else {
                    _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                // Boxed so that a NULL type_resource stays distinct from 0; getInt alone returns 0
                // for a NULL column.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfTypeResource)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfTypeResource);
                }
                // For a NULL column the converter receives null, and whatever it returns goes into
                // the item unchanged.
                final StorageSource _tmpTypeResource = dao.resourceTypeConverter.fromInteger(_tmp);
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                // Argument order must match EvvoZa's constructor.
                _item = new EvvoZa(_tmpCategoryId, _tmpCategoryName, _tmpThumbnailUrl, _tmpLogoUrl, _tmpTypeResource, _tmpGroupId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps run even when a column lookup throws: the cursor is closed first, then
            // the statement goes back to Room's shared pool.
            _cursor.close();
            query.release();
        }
    }
}
