/*
 * Keeps the suspended state of MainRepository.loadFavoritesFromDatabase so that call can pause and
 * later resume. On resume, invokeSuspend records the delivered value in result, sets the sign bit
 * of label and re-enters loadFavoritesFromDatabase with this same object so it can continue from
 * the stored state.
 */
package app.main.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.valdaza.minebex.ui.main.MainRepository",
    f = "MainRepository.kt",
    l = {73},
    m = "loadFrameFavoriteFromCache"
)
public final class LoadFrameFavoriteFromCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainRepository repository;

    public LoadFrameFavoriteFromCacheContinuation(MainRepository repository, Continuation<? super LoadFrameFavoriteFromCacheContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFavoritesFromDatabase(this);
    }
}
