/*
 * Runs a single-row lookup on frame_item and maps the first result row to a FrameItem, or returns
 * null when the query finds nothing. FrameItemDaoImpl2.findById builds and binds the
 * RoomSQLiteQuery and passes it in along with itself, and CoroutinesRoom.execute later invokes
 * call(). call() reads the DAO's database and its four converter fields, which turn the stored
 * text and integer columns back into lists, a FrameExtensionInfo and a StorageSource. After
 * construction this object owns the query: call() releases it, together with the cursor, whether
 * mapping succeeds or throws.
 */
package app.frame.database;

import android.database.Cursor;

import androidx.annotation.Nullable;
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

import java.util.List;
import java.util.concurrent.Callable;

public final class FrameItemByIdQuery implements Callable<FrameItem> {
    /**
     * Already bound by the caller; call() releases it back to Room's query pool in its finally
     * block, so the query is spent after the first call().
     */
    public final RoomSQLiteQuery query;
    /**
     * Source of the database handle and of the converter fields touched while mapping columns.
     */
    public final FrameItemDaoImpl2 dao;

    public FrameItemByIdQuery(FrameItemDaoImpl2 frameItemDaoImpl2, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = frameItemDaoImpl2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @Nullable
    public final FrameItem call() {
        FrameItem frameItem;
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // No in-memory copy and no cancellation signal are requested, so the row is read straight
        // from the live cursor.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Indices are looked up by column name instead of being assumed from the SELECT *
            // order; a missing column throws IllegalArgumentException before any row is read.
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
            // Only the first row is mapped and any further rows are ignored; an empty result takes
            // the else branch and yields null.
            if (cursor.moveToFirst()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String frameName = cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String originImageUrl = cursor.isNull(originImageUrlIndex) ? null : cursor.getString(originImageUrlIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                // number_frame and is_pro are read as primitives with no isNull check, unlike the
                // nullable text columns.
                int numberFrame = cursor.getInt(numberFrameIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String coordinatesJson = cursor.isNull(coordinatesIndex) ? null : cursor.getString(coordinatesIndex);
                // The getClass() result is discarded; the line only dereferences the converter
                // field, while the conversion is a static call that receives null when the column
                // is NULL.
                this.dao.stickerConverter.getClass();
                List coordinates = StickerCoordinateConverter.fromString(coordinatesJson);
                // type_resource stays boxed so that a NULL column reaches fromValue as null rather
                // than as a number.
                Integer typeResourceValue = cursor.isNull(typeResourceIndex) ? null : Integer.valueOf(cursor.getInt(typeResourceIndex));
                this.dao.typeResourceConverter.getClass();
                StorageSource typeResource = ResourceTypeConverter.fromValue(typeResourceValue);
                String frameExtensionJson = cursor.isNull(frameExtensionIndex) ? null : cursor.getString(frameExtensionIndex);
                this.dao.extensionConverter.getClass();
                FrameExtensionInfo frameExtensionInfo = FrameExtensionConverter.fromString(frameExtensionJson);
                String dataStickerCoordinatesJson = cursor.isNull(dataStickerCoordinatesIndex) ? null : cursor.getString(dataStickerCoordinatesIndex);
                this.dao.dataCoordinatesConverter.getClass();
                List dataStickerCoordinates = DataCoordinatesConverter.fromString(dataStickerCoordinatesJson);
                // Any nonzero stored value counts as true: 1 or 2 give isPro = true, 0 gives
                // false.
                boolean isPro = cursor.getInt(isProIndex) != 0;
                String categoryIdLocal = cursor.isNull(categoryIdLocalIndex) ? null : cursor.getString(categoryIdLocalIndex);
                frameItem = new FrameItem(id, frameName, thumbnailUrl, originImageUrl, categoryId, numberFrame, description, coordinates, typeResource, frameExtensionInfo, dataStickerCoordinates, isPro, categoryIdLocal);
            } else {
                frameItem = null;
            }
            return frameItem;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
