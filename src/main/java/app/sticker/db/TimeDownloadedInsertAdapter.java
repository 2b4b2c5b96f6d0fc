/*
 * Binds a StickerTimeDownloadedEntity into an insert-or-replace statement on
 * sticker_time_downloaded. StickerCategoryDaoImpl holds one instance and calls insert on it inside
 * a transaction.
 */
package app.sticker.db;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sticker4.StickerTimeDownloadedEntity;

public final class TimeDownloadedInsertAdapter extends EntityInsertionAdapter<StickerTimeDownloadedEntity> {

  public TimeDownloadedInsertAdapter(RoomDatabase __db) {
    super(__db);
  }

  @NonNull
  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `sticker_time_downloaded` (`id`,`time_downloaded`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement,
      @NonNull StickerTimeDownloadedEntity entity) {
    // A null id is bound as SQL NULL. The time is bound as a long at index 2 with no null check,
    // since it is a primitive.
    if (entity.id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.id);
    }
    statement.bindLong(2, entity.timeDownloaded);
  }
}
