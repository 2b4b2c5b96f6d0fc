/*
 * Runs a prepared Room query and maps each result row into a FrameItem. Stored strings and
 * integers become richer values through four converters reached through the DAO. Column positions
 * are looked up by name once, before iterating. Each row is then read column by column: nullable
 * columns become null, while number_frame and is_pro are read as plain ints. Both the cursor and
 * the query are released in a finally block once call finishes, whether or not mapping succeeded.
 */
package app.frame.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.editor.model.StorageSource;

import com.valdaza.minebex.module.dataprovider.database.frame.DataCoordinatesConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.FrameExtensionConverter;
import com.valdaza.minebex.module.dataprovider.database.frame.StickerCoordinateConverter;
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo;

import data.frame.FrameItem;
import data.frame.ResourceTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FrameQueryCallable implements Callable {
    public final FrameItemDaoImpl2 database;

    public final RoomSQLiteQuery query;

    public FrameQueryCallable(FrameItemDaoImpl2 dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    @NonNull
    public final Object call() {
        RoomDatabase roomDatabase = this.database.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // The false argument tells DBUtil not to copy the cursor into memory, and null supplies no
        // cancellation signal.
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Each lookup throws if its column is absent from the result, so a query that does not
            // select all thirteen columns fails before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "frame_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "origin_image_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "number_frame");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "coordinates");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "type_resource");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "frame_extension");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "data_sticker_coordinates");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "is_pro");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "category_id_local");
            // getCount presizes the list; an empty result returns an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                // number_frame has no null check, so a NULL there is taken as whatever getInt
                // returns rather than null.
                int i = query.getInt(columnIndexOrThrow6);
                String string6 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string7 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                // The getClass calls on the converter fields act only as null checks on those DAO
                // fields; the conversions themselves go through static methods.
                this.database.stickerConverter.getClass();
                List fromString = StickerCoordinateConverter.fromString(string7);
                // type_resource stays null when the column is NULL, leaving ResourceTypeConverter
                // to decide what a missing value maps to.
                Integer valueOf = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                this.database.typeResourceConverter.getClass();
                StorageSource resourceType = ResourceTypeConverter.fromValue(valueOf);
                String string8 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                this.database.extensionConverter.getClass();
                FrameExtensionInfo fromString2 = FrameExtensionConverter.fromString(string8);
                String string9 = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                this.database.dataCoordinatesConverter.getClass();
                // The constructor arguments follow the column order above. is_pro is true for any
                // non-zero int, e.g. 1 or 2, and false for 0. category_id_local may be null.
                arrayList.add(new FrameItem(string, string2, string3, string4, string5, i, string6, fromString, resourceType, fromString2, DataCoordinatesConverter.fromString(string9), query.getInt(columnIndexOrThrow12) != 0, query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13)));
            }
            return arrayList;
        } finally {
            // Both calls run even when a converter throws, so the cursor is not left open.
            query.close();
            roomSQLiteQuery.release();
        }
    }
}
