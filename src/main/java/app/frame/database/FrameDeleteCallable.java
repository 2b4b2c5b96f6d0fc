/*
 * Runs one shared Room delete statement, bound to a single string argument, inside a transaction,
 * and returns Kotlin's Unit, so the caller gets a Callable whose result carries no data.
 */
package app.frame.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FrameDeleteCallable implements Callable {
    public final FrameItemDaoImpl2 database;

    public final String frameId;

    public FrameDeleteCallable(FrameItemDaoImpl2 dao, String str) {
        this.database = dao;
        this.frameId = str;
    }

    @Override
    @NonNull
    public final Object call() {
        SharedSQLiteStatement sharedSQLiteStatement = this.database.deleteByCategoryStatement;

        RoomDatabase db = this.database.database;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        String str = this.frameId;
        // A null id is bound as SQL NULL, since bindString is not given null; either way it fills
        // the statement's first placeholder.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this mark, endTransaction in the finally block would roll the delete
                // back.
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally hands the shared statement back to Room even when the delete or
            // the transaction throws.
            sharedSQLiteStatement.release(acquire);
        }
    }
}
