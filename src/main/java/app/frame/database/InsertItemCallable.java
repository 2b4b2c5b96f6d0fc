/*
 * Passes one FrameItemV2 to FrameItemDaoImpl's insertion adapter, which binds all twelve
 * frame_item2 columns, between the begin and the end of a transaction on the DAO's database.
 */
package app.frame.database;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import data.frame.FrameItemV2;

/**
 * Inserts or replaces one FrameItemV2 inside its own transaction and returns kotlin.Unit.INSTANCE.
 */
public final class InsertItemCallable implements Callable<kotlin.Unit> {
    public final FrameItemDaoImpl dao;
    public final FrameItemV2 item;


    public InsertItemCallable(FrameItemDaoImpl dao, FrameItemV2 item) {
        this.dao = dao;
        this.item = item;
    }

    @NonNull
    @Override
    public kotlin.Unit call() {
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert(item);
            // Marked successful only after insert returns; an exception skips this line, so
            // endTransaction discards the write.
            dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}
