/*
 * Carries the paused state of MainRepository.loadHomePage and keeps several working values alive
 * across suspensions: the repository, a list, a PictureCategory and three untyped slots. On
 * resume, invokeSuspend stores the delivered result in result, sets the sign bit of label and
 * re-enters loadHomePage with this object so it can pick up from the saved fields.
 */
package app.main.tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.valdaza.minebex.module.dataprovider.network.model.picture.category.PictureCategory;

import java.util.ArrayList;

@DebugMetadata(
    c = "com.valdaza.minebex.ui.main.MainRepository",
    f = "MainRepository.kt",
    l = {155, 158, 179},
    m = "loadHomeFromServer"
)
public final class LoadHomeFromServerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MainRepository savedRepository;
    public ArrayList savedList;
    public Object firstSaved;
    public Object secondSaved;
    public Object thirdSaved;
    public PictureCategory savedCategory;
    public final MainRepository repository;

    public LoadHomeFromServerContinuation(MainRepository repository, Continuation<? super LoadHomeFromServerContinuation> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadHomePage(this);
    }
}
