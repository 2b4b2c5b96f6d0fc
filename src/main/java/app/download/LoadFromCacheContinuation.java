/*
 * Holds the suspended state of FontShopViewModel's cache-loading call so that call can pick up
 * where it stopped. When the awaited work completes, invokeSuspend records the outcome in result,
 * sets label's sign bit and calls loadLocalFonts again with this same object.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.valdaza.minebex.ui.shop.font.FontShopViewModel;

@DebugMetadata(c = "com.valdaza.minebex.ui.shop.font.FontShopViewModel", f="FontShopViewModel.kt", l={70}, m="loadFromCache")
public final class LoadFromCacheContinuation extends ContinuationImpl {
    public int label;
    public FontShopViewModel model;
    public Object result;
    public final FontShopViewModel viewModel;

    // The caller's continuation goes to the superclass, which keeps it so the chain can resume it
    // once loading ends.
    public LoadFromCacheContinuation(final FontShopViewModel viewModel, final Continuation<? super LoadFromCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadLocalFonts(this);
    }
}
