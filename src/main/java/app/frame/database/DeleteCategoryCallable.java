/*
 * Deletes the frame_category row whose id equals the given id, using the DAO's shared delete
 * statement inside a transaction, and returns kotlin.Unit.INSTANCE.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteCategoryCallable implements Callable<kotlin.Unit> {
    public final EvvoZaDaoImpl dao;
    public final String categoryId;

    public DeleteCategoryCallable(
            EvvoZaDaoImpl dao,
            String id) {
        this.dao = dao;
        this.categoryId = id;
    }

    @NonNull
    @Override
    public kotlin.Unit call() {
        // The shared statement is acquired before binding and always released in the outer
        // finally, after the transaction has ended.
        final SupportSQLiteStatement _stmt = dao.deleteStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
        if (categoryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, categoryId);
        }
        try {
            dao.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Reached only if the delete did not throw; without it, endTransaction rolls the
                // delete back.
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
