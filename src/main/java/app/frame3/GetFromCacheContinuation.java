/*
 * Holds the suspended state of FrameNewViewModel.getFromCache. On resumption it stores the result,
 * sets the top bit of label, and calls getFromCache again with itself as the continuation.
 */
package app.frame3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuation.Continuation;

@DebugMetadata(c = "com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.FrameNewViewModel", f = "FrameNewViewModel.kt", l = {61}, m = "getFromCache")
public final class GetFromCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FrameNewViewModel viewModel;

    public GetFromCacheContinuation(FrameNewViewModel frameNewViewModel,
            Continuation<? super GetFromCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = frameNewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, e.g. a label
        // of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getFromCache(this);
    }
}
