/*
 * Supplies the one-parameter delete of sticker_items by category_id, compiled once by
 * SharedSQLiteStatement and reused through acquire and release.
 */
package app.sticker.db;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteItemsStatement extends SharedSQLiteStatement {

  public DeleteItemsStatement(RoomDatabase database) {
    super(database);
  }

  @NonNull
  @Override
  public final String createQuery() {
    return "DELETE FROM sticker_items WHERE category_id = ?";
  }
}
