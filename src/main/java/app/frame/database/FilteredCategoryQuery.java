/*
 * Runs a frame_category SELECT whose four exclusion arguments EvvoZaDaoImpl.getFilteredCategories
 * has already bound, and converts every row into an EvvoZa. It takes the database handle and
 * ResourceTypeConverter from that DAO, resolves column positions by name, and walks the cursor
 * once, copying NULL columns as null. The mapping is identical to AllCategoriesQuery, so a column
 * change in frame_category needs the same edit in both.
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
 * Maps every row of a bound frame_category query to EvvoZa. Each instance consumes its
 * query once.
 */
public final class FilteredCategoryQuery implements Callable<List<EvvoZa>> {
    /**
     * DAO supplying the database and the converter; the callable shares no other state.
     */
    public final EvvoZaDaoImpl dao;
    /**
     * Pooled statement that this instance owns from construction until the end of call().
     */
    public final RoomSQLiteQuery query;

    public FilteredCategoryQuery(
            EvvoZaDaoImpl dao,
            RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @NonNull
    @Override
    public List<EvvoZa> call() {
        // Asks for no cursor copy and passes no cancellation signal here.
        Cursor _cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            // Each lookup throws if its named column is absent from the result, so a schema
            // mismatch fails before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
            int _cursorIndexOfTypeResource = CursorUtil.getColumnIndexOrThrow(_cursor, "type_resource");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            // Capacity equals the row count; zero rows yield an empty, non-null list.
            final List<EvvoZa> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EvvoZa _item;
                final String _tmpCategoryId;
                // The same null guard on each column keeps NULL as null.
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
                // Boxed so that a NULL type_resource is passed on as null, since getInt would turn
                // it into 0.
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfTypeResource)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfTypeResource);
                }
                final StorageSource _tmpTypeResource;
                // For example, a row whose type_resource is NULL reaches fromInteger(null), and
                // whatever StorageSource comes back is stored in the item.
                _tmpTypeResource = dao.resourceTypeConverter.fromInteger(_tmp);
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                // The arguments must follow EvvoZa's constructor parameter order.
                _item = new EvvoZa(_tmpCategoryId, _tmpCategoryName, _tmpThumbnailUrl,
                        _tmpLogoUrl, _tmpTypeResource, _tmpGroupId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on exception alike; the released query returns to Room's pool
            // and must not be touched afterwards.
            _cursor.close();
            query.release();
        }
    }
}
