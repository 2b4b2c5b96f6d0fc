/*
 * Carries the paused state of MainRepository.replaceFavoritesInDatabase, keeping the repository
 * and one working value across suspensions. On resume, invokeSuspend stores the delivered result,
 * sets the sign bit of label and re-enters replaceFavoritesInDatabase with this object, passing
 * null as the first argument on that path.
 */
package app.main.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.valdaza.minebex.ui.main.MainRepository",
    f = "MainRepository.kt",
    l = {234, 236},
    m = "storeFrameItems"
)
public final class StoreFrameItemsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MainRepository savedRepository;
    public Object savedValue;
    public final MainRepository repository;

    public StoreFrameItemsContinuation(MainRepository repository, Continuation<? super StoreFrameItemsContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.repository.replaceFavoritesInDatabase(null, this);
    }
}
