package app.frame.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import data.frame.FrameItemV2;

/**
 * Inserts or replaces one FrameItemV2 inside its own transaction and returns i6.o_2.a.
 */
public final class InsertItemCallable implements Callable<i6.o_2> {
    public final FrameItemDaoImpl dao;
    public final FrameItemV2 item;


    public InsertItemCallable(FrameItemDaoImpl dao, FrameItemV2 item) {
        this.dao = dao;
        this.item = item;
    }

    @NonNull
    @Override
    public i6.o_2 call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(item);
            // If insert throws, this is skipped and endTransaction rolls the row back.
            dao.database.setTransactionSuccessful();
            return i6.o_2.a;
        } finally {
            dao.database.endTransaction();
        }
    }
}
