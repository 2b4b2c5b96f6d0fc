/*
 * Maps every row of a frame_item query into a list of FrameItemV2. It works like
 * FrameItemListByLocalCategoryQuery, but against a FrameItemDaoImpl and without the
 * category_id_local column. The caller supplies a bound RoomSQLiteQuery and the DAO whose database
 * and converter fields call() reads. call() opens the cursor, resolves twelve column indices by
 * name, converts the stored text and integer columns back into lists, a FrameExtensionInfo and a
 * StorageSource, and builds one FrameItemV2 per row. The cursor is closed and the query released
 * in a finally block, so the query is spent after the first call().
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
import data.frame.FrameItemV2;
import data.frame.ResourceTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LegacyFrameItemListQuery implements Callable<List<FrameItemV2>> {
    public final RoomSQLiteQuery query;
    /**
     * Only this DAO's database and its four converter fields are used here.
     */
    public final FrameItemDaoImpl dao;

    public LegacyFrameItemListQuery(FrameItemDaoImpl frameItemDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = frameItemDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    @NonNull
    public final List<FrameItemV2> call() {
        RoomDatabase roomDatabase = this.dao.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // maybeCopy is false and no cancellation signal is passed, so rows are read directly from
        // the live cursor.
        Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
        try {
            // Twelve columns are resolved and category_id_local is not looked up, so a result that
            // also has it still maps, while one missing any of these twelve throws
            // IllegalArgumentException.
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
            // Sized to the row count; an empty result yields an empty list, not null.
            ArrayList<FrameItemV2> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String frameName = cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex);
                String thumbnailUrl = cursor.isNull(thumbnailUrlIndex) ? null : cursor.getString(thumbnailUrlIndex);
                String originImageUrl = cursor.isNull(originImageUrlIndex) ? null : cursor.getString(originImageUrlIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                // number_frame is read as a primitive with no isNull check, unlike the text
                // columns.
                int numberFrame = cursor.getInt(numberFrameIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                String coordinatesJson = cursor.isNull(coordinatesIndex) ? null : cursor.getString(coordinatesIndex);
                // getClass() only dereferences the converter field; the static fromString receives
                // null for a NULL column.
                this.dao.stickerCoordinateConverter.getClass();
                List coordinates = StickerCoordinateConverter.fromString(coordinatesJson);
                // Kept boxed so that a NULL type_resource reaches fromValue as null.
                Integer typeResourceValue = cursor.isNull(typeResourceIndex) ? null : Integer.valueOf(cursor.getInt(typeResourceIndex));
                this.dao.resourceTypeConverter.getClass();
                StorageSource typeResource = ResourceTypeConverter.fromValue(typeResourceValue);
                String frameExtensionJson = cursor.isNull(frameExtensionIndex) ? null : cursor.getString(frameExtensionIndex);
                this.dao.frameExtensionConverter.getClass();
                FrameExtensionInfo frameExtensionInfo = FrameExtensionConverter.fromString(frameExtensionJson);
                String dataStickerCoordinatesJson = cursor.isNull(dataStickerCoordinatesIndex) ? null : cursor.getString(dataStickerCoordinatesIndex);
                this.dao.dataCoordinatesConverter.getClass();
                List dataStickerCoordinates = DataCoordinatesConverter.fromString(dataStickerCoordinatesJson);
                // Nonzero means true: 1 gives true and 0 gives false.
                boolean isPro = cursor.getInt(isProIndex) != 0;
                // FrameItemV2 takes the same arguments as FrameItem minus categoryIdLocal, in
                // column order.
                arrayList.add(new FrameItemV2(id, frameName, thumbnailUrl, originImageUrl, categoryId, numberFrame, description, coordinates, typeResource, frameExtensionInfo, dataStickerCoordinates, isPro));
            }
            return arrayList;
        } finally {
            // Runs on every exit, including a converter throwing, so the cursor is closed and the
            // pooled query is returned.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }
}
