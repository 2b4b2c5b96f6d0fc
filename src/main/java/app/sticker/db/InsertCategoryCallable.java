/*
 * Writes one category for StickerCategoryDaoImpl.insert by passing it to the owner's insertion
 * adapter, which replaces an existing row on a uniqueness conflict.
 */
package app.sticker.db;

import androidx.annotation.NonNull;

import kotlin.Unit;

import java.util.concurrent.Callable;

import app.sticker4.StickerCategoryEntity;

public final class InsertCategoryCallable implements Callable<Unit> {

  public final StickerCategoryDaoImpl owner;

  public final StickerCategoryEntity category;

  public InsertCategoryCallable(StickerCategoryDaoImpl stickerCategoryDao,
      StickerCategoryEntity category) {
    this.owner = stickerCategoryDao;
    this.category = category;
  }

  @NonNull
  @Override
  public Unit call() throws Exception {
    owner.database.beginTransaction();
    try {
      owner.insertionAdapter.insert(category);
      // Without this mark, endTransaction rolls the insert back. An exception from insert skips
      // this line, so a failed write leaves nothing behind.
      owner.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      owner.database.endTransaction();
    }
  }
}
