/*
 * Hands one EvvoZa to EvvoZaDaoImpl's insertion adapter, which binds it into the INSERT OR
 * REPLACE. The write is wrapped in the begin, mark-successful and end sequence on the DAO's
 * database.
 */
package app.frame.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import data.frame.EvvoZa;

/**
 * Inserts or replaces one category inside its own transaction and returns kotlin.Unit.INSTANCE.
 */
public final class InsertCategoryCallable implements Callable<kotlin.Unit> {
    public final EvvoZaDaoImpl dao;
    public final EvvoZa category;

    public InsertCategoryCallable(
            EvvoZaDaoImpl dao,
            EvvoZa category) {
        this.dao = dao;
        this.category = category;
    }

    @NonNull
    @Override
    public kotlin.Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(category);
            // Reached only if insert did not throw; otherwise endTransaction rolls the write back
            // and the exception propagates.
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
