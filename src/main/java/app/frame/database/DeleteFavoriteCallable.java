/*
 * Removes frame_item2 rows through FrameItemDaoImpl's shared delete statement inside one
 * transaction. It binds the fixed value "Favorite_new", which FrameItemDeleteStatement compares
 * against category_id.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteFavoriteCallable implements Callable<kotlin.Unit> {
    public final FrameItemDaoImpl dao;
    public final String categoryId;

    public DeleteFavoriteCallable(
            FrameItemDaoImpl dao) {
        this.dao = dao;
        // The argument is fixed here, not passed in; FrameItemDaoImpl.deleteItemsByCategory
        // supplies no value of its own.
        this.categoryId = "Favorite_new";
    }

    @NonNull
    @Override
    public kotlin.Unit call() {
        final SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
        int _argIndex = 1;
        // categoryId is set only in the constructor and is never null, so only the bindString
        // branch runs.
        if (categoryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categoryId);
        }
        try {
            dao.database.beginTransaction();
            try {
                // The affected-row count is discarded, so Unit is returned whether zero or many
                // rows matched.
                _stmt.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        } finally {
            dao.deleteStatement.release(_stmt);
        }
    }
}
