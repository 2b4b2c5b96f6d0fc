/*
 * Provides the DELETE by category_id that SharedSQLiteStatement compiles once and reuses;
 * DeleteFavoriteCallable binds its single placeholder.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FrameItemDeleteStatement extends SharedSQLiteStatement {
    public FrameItemDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        final String query = "DELETE FROM frame_item2 WHERE category_id = ? ";
        return query;
    }
}
