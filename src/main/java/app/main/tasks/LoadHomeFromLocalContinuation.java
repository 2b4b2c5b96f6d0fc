/*
 * Carries the paused state of MainRepository.loadStickerCategories across its suspension points,
 * with savedValue and savedList holding working data that must outlive a suspension. On resume,
 * invokeSuspend stores the delivered result, sets the sign bit of label and hands this object back
 * to loadStickerCategories to continue.
 */
package app.main.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.ArrayList;

@DebugMetadata(
    c = "com.valdaza.minebex.ui.main.MainRepository",
    f = "MainRepository.kt",
    l = {117, 133},
    m = "loadHomeFromLocal"
)
public final class LoadHomeFromLocalContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedValue;
    public ArrayList savedList;
    public final MainRepository repository;

    public LoadHomeFromLocalContinuation(MainRepository repository, Continuation<? super LoadHomeFromLocalContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadStickerCategories(this);
    }
}
