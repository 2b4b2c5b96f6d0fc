/*
 * Holds the suspended state of FontShopViewModel's server-loading call between its pauses. On
 * resumption, invokeSuspend stores the incoming value in result, sets label's sign bit and
 * re-enters loadFonts with this object, so the call continues from the state saved in its fields.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.valdaza.minebex.module.dataprovider.network.model.font.FontItemResponse;
import com.valdaza.minebex.ui.shop.font.FontShopViewModel;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "com.valdaza.minebex.ui.shop.font.FontShopViewModel", f="FontShopViewModel.kt", l={90, 93}, m="loadFromServer")
public final class LoadFromServerContinuation extends ContinuationImpl {
    // This class writes only result and label; iterator, items, model and response are working
    // values that loadFonts keeps here while it is suspended.
    public Iterator iterator;
    public int label;
    public Collection items;
    public FontShopViewModel model;
    public Object result;
    public FontItemResponse response;
    public final FontShopViewModel viewModel;

    public LoadFromServerContinuation(final FontShopViewModel viewModel, final Continuation<? super LoadFromServerContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadFonts(this);
    }
}
