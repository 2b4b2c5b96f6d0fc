/*
 * Inserts or replaces one PictureEntity inside a single transaction, for
 * PictureDao.insert(PictureEntity) to run through CoroutinesRoom.execute.
 */
package app.picture.db;

import androidx.annotation.NonNull;

import app.picture.PictureEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class PictureInsertCall implements Callable<Unit> {
  public final PictureDao dao;

  public final PictureEntity picture;

  public PictureInsertCall(PictureDao pictureDao, PictureEntity pictureEntity) {
    dao = pictureDao;
    picture = pictureEntity;
  }

  @Override
  @NonNull
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfPictureEntity.insert(picture);
      // Without this mark, endTransaction rolls the insert back; if insert throws, the mark is
      // skipped.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
