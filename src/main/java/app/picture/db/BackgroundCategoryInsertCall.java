/*
 * Runs one INSERT OR REPLACE of a BackgroundCategory inside a database transaction, for
 * PictureDao.insert(BackgroundCategory) to hand to CoroutinesRoom.execute.
 */
package app.picture.db;

import androidx.annotation.NonNull;

import background.entity.BackgroundCategory;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class BackgroundCategoryInsertCall implements Callable<Unit> {
  public final PictureDao dao;

  public final BackgroundCategory category;

  public BackgroundCategoryInsertCall(PictureDao pictureDao, BackgroundCategory backgroundCategory) {
    dao = pictureDao;
    category = backgroundCategory;
  }

  @Override
  @NonNull
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfBackgroundCategory.insert(category);
      // Marking success before endTransaction is what commits the insert; if insert throws, this
      // is skipped and endTransaction rolls the write back.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
