/*
 * Supplies the one-argument DELETE by id that SharedSQLiteStatement compiles once and then hands
 * out through acquire and release.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EvvoZaDeleteStatement extends SharedSQLiteStatement {
    public EvvoZaDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public String createQuery() {
        final String query = "DELETE FROM frame_category WHERE id =?";
        return query;
    }
}
