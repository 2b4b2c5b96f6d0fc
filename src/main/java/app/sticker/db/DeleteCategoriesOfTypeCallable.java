/*
 * Deletes every sticker_category row whose type_resource equals one storage source, for
 * StickerCategoryDaoImpl.deleteCategoriesOfType. It borrows the owner's shared delete statement,
 * binds the converted type and runs the delete inside a transaction. Then it hands the statement
 * back.
 */
package app.sticker.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.editor.model.StorageSource;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteCategoriesOfTypeCallable implements Callable<Unit> {

  public final StickerCategoryDaoImpl owner;

  public final StorageSource resourceType;

  public DeleteCategoriesOfTypeCallable(StickerCategoryDaoImpl stickerCategoryDao,
      StorageSource resourceType) {
    this.owner = stickerCategoryDao;
    this.resourceType = resourceType;
  }

  @NonNull
  @Override
  public Unit call() throws Exception {
    final SupportSQLiteStatement _stmt = owner.deleteCategoriesStatement.acquire();
    int _argIndex = 1;
    final Integer _tmp = owner.converters.toInteger(resourceType);
    // A null from the converter binds NULL. Since type_resource = NULL is never true in SQL, the
    // call then deletes nothing and still returns Unit.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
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
      // Releasing in the outer finally returns the shared statement even when the transaction
      // throws.
      owner.deleteCategoriesStatement.release(_stmt);
    }
  }
}
