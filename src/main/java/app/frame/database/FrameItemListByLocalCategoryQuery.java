/*
 * Runs a multi-row query on frame_item and maps every result row into a FrameItem, returning them
 * as an ArrayList in cursor order. FrameItemDaoImpl2.findByLocalCategoryAndType builds and binds
 * the query and passes it in along with itself, and CoroutinesRoom.execute later invokes call().
 * Stored text and integer columns are turned back into lists, a FrameExtensionInfo and a
 * StorageSource by static converter calls, each made after touching the matching converter field
 * on the DAO. call() owns the query's lifetime: its finally block closes the cursor and releases
 * the query even when mapping throws.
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

public final class FrameItemListByLocalCategoryQuery implements Callable<List<FrameItem>> {
    /**
     * Bound by the caller before construction and released at the end of call(), so it is spent
     * after the first run.
     */
    public final RoomSQLiteQuery query;
    public final FrameItemDaoImpl2 dao;

    public FrameItemListByLocalCategoryQuery(FrameItemDaoImpl2 frameItemDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = frameItemDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final List<FrameItem> call() {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // maybeCopy is false and no cancellation signal is passed, so rows are read from the live
        // cursor.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Each index is resolved by name; if any of the 13 columns is missing from the result,
            // IllegalArgumentException is thrown before the list is created.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int frameNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_name");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int originImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "origin_image_url");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int numberFrameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number_frame");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int coordinatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coordinates");
            int typeResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_resource");
            int frameExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "frame_extension");
            int dataStickerCoordinatesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_sticker_coordinates");
            int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
            int categoryIdLocalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id_local");
            // Capacity is sized to the row count, so 5 rows allocate room for exactly 5 items;
            // zero rows give an empty list, never null.
            ArrayList<FrameItem> arrayList = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits each row once,
            // starting with the first.
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String frameName = cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String originImageUrl = cursor.isNull(originImageUrlIndex) ? null : cursor.getString(originImageUrlIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                // number_frame is read as a primitive without an isNull check, unlike the text
                // columns.
                int numberFrame = cursor.getInt(numberFrameIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String coordinatesJson = cursor.isNull(coordinatesIndex) ? null : cursor.getString(coordinatesIndex);
                // getClass() only dereferences the converter field; the static fromString receives
                // null for a NULL column.
                this.dao.stickerConverter.getClass();
                List coordinates = StickerCoordinateConverter.fromString(coordinatesJson);
                // Kept boxed so that a NULL type_resource reaches fromValue as null.
                Integer typeResourceValue = cursor.isNull(typeResourceIndex) ? null : Integer.valueOf(cursor.getInt(typeResourceIndex));
                this.dao.typeResourceConverter.getClass();
                StorageSource typeResource = ResourceTypeConverter.fromValue(typeResourceValue);
                String frameExtensionJson = cursor.isNull(frameExtensionIndex) ? null : cursor.getString(frameExtensionIndex);
                this.dao.extensionConverter.getClass();
                FrameExtensionInfo frameExtensionInfo = FrameExtensionConverter.fromString(frameExtensionJson);
                String dataStickerCoordinatesJson = cursor.isNull(dataStickerCoordinatesIndex) ? null : cursor.getString(dataStickerCoordinatesIndex);
                this.dao.dataCoordinatesConverter.getClass();
                List dataStickerCoordinates = DataCoordinatesConverter.fromString(dataStickerCoordinatesJson);
                boolean isPro;
                // Any nonzero value maps to true: 1 or 7 both give true, and 0 gives false.
                if (cursor.getInt(isProIndex) != 0) {
                    isPro = true;
                } else {
                    isPro = false;
                }
                String categoryIdLocal = cursor.isNull(categoryIdLocalIndex) ? null : cursor.getString(categoryIdLocalIndex);
                // Constructor arguments follow the table's column order and end with
                // categoryIdLocal, the column this query's caller filters on.
                arrayList.add(new FrameItem(id, frameName, thumbnailUrl, originImageUrl, categoryId, numberFrame, description, coordinates, typeResource, frameExtensionInfo, dataStickerCoordinates, isPro, categoryIdLocal));
            }
            return arrayList;
        } finally {
            // Runs on normal return and on exceptions, so neither the cursor nor the pooled query
            // is left open.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
