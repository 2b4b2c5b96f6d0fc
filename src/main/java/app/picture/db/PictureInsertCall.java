package app.picture.db;

import androidx.annotation.NonNull;

import app.picture.PictureEntity;
import lazy.o_2;

import java.util.concurrent.Callable;

public final class PictureInsertCall implements Callable<o_2> {
  public final PictureDao dao;

  public final PictureEntity picture;

  public PictureInsertCall(PictureDao pictureDao, PictureEntity pictureEntity) {
    dao = pictureDao;
    picture = pictureEntity;
  }

  @Override
  @NonNull
  public o_2 call() {
    // This writes one picture in its own transaction. If the insert throws, endTransaction runs
    // without the success mark and rolls back.
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfPictureEntity.insert(picture);
      dao.__db.setTransactionSuccessful();
      return o_2.a;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
