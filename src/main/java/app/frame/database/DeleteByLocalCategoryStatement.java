/*
 * Holds the reusable SQL that deletes frame_item rows whose category_id_local equals the single
 * bound parameter, for Room's shared-statement acquire and release cycle.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByLocalCategoryStatement extends SharedSQLiteStatement {
    public DeleteByLocalCategoryStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    @NonNull
    public final String createQuery() {
        return "DELETE FROM frame_item WHERE category_id_local = ? ";
    }
}
