/*
 * Removes all sticker_items rows of one category for StickerItemDaoImpl.deleteItemsByCategory. It
 * borrows the owner's shared delete statement and runs it inside a transaction.
 */
package app.sticker.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteItemsByCategoryCallable implements Callable<Unit> {

  public final StickerItemDaoImpl owner;

  public final String categoryId;

  public DeleteItemsByCategoryCallable(StickerItemDaoImpl stickerItemDao, String categoryId) {
    this.owner = stickerItemDao;
    this.categoryId = categoryId;
  }

  @NonNull
  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = owner.deleteStatement.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and category_id = NULL matches no row, so nothing is deleted.
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    try {
      owner.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        owner.database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        owner.database.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the shared statement is returned even when the delete
      // fails.
      owner.deleteStatement.release(_stmt);
    }
  }
}
