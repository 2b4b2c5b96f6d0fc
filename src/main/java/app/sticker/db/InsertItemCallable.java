/*
 * Saves one sticker item for StickerItemDaoImpl.insertItem through the owner's insert-or-replace
 * adapter, wrapped in its own transaction.
 */
package app.sticker.db;

import androidx.annotation.NonNull;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.sticker4.StickerItemEntity;

public final class InsertItemCallable implements Callable<Unit> {

  public final StickerItemDaoImpl owner;

  public final StickerItemEntity item;

  public InsertItemCallable(StickerItemDaoImpl stickerItemDao, StickerItemEntity item) {
    this.owner = stickerItemDao;
    this.item = item;
  }

  @NonNull
  @Override
  public Unit call() throws Exception {
    owner.database.beginTransaction();
    try {
      owner.insertionAdapter.insert(item);
      // Reached only if insert returned, so endTransaction commits; after an exception the
      // transaction stays unmarked and is rolled back.
      owner.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      owner.database.endTransaction();
    }
  }
}
