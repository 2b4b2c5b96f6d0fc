package app.picture.db;

import androidx.annotation.NonNull;

import background.entity.BackgroundCategory;
import lazy.o_2;

import java.util.concurrent.Callable;

public final class BackgroundCategoryInsertCall implements Callable<o_2> {
  public final PictureDao dao;

  public final BackgroundCategory category;

  public BackgroundCategoryInsertCall(PictureDao pictureDao, BackgroundCategory backgroundCategory) {
    dao = pictureDao;
    category = backgroundCategory;
  }

  @Override
  @NonNull
  public o_2 call() {
    // This inserts one category in its own transaction. An exception skips
    // setTransactionSuccessful, so endTransaction rolls back instead of committing.
    dao.__db.beginTransaction();
    try {
      dao.__insertionAdapterOfBackgroundCategory.insert(category);
      dao.__db.setTransactionSuccessful();
      return o_2.a;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
