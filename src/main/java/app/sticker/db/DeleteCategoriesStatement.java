/*
 * Holds the one-parameter delete of sticker_category rows by type, which SharedSQLiteStatement
 * compiles once and lends out through acquire and release.
 */
package app.sticker.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCategoriesStatement extends SharedSQLiteStatement {

  public DeleteCategoriesStatement(RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public final String createQuery() {
    return "DELETE FROM sticker_category WHERE type_resource = ?";
  }
}
