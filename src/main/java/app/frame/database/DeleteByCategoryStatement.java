/*
 * Holds the reusable SQL that deletes every frame_item row whose category_id equals the one bound
 * parameter; FrameItemDaoImpl2.deleteByCategory acquires, binds, runs and releases it.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByCategoryStatement extends SharedSQLiteStatement {
    public DeleteByCategoryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "DELETE FROM frame_item WHERE category_id = ? ";
    }
}
