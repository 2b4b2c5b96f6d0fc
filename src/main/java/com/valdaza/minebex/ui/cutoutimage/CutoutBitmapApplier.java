/*
 * A coroutine body that draws a bitmap onto the cutout fragment's draw canvas, marks the cutout
 * view for redraw and hides the progress indicator. create copies the lambda with the same bitmap
 * and fragment but a new continuation, and invoke builds that copy and runs it at once.
 */
package com.valdaza.minebex.ui.cutoutimage;


import app.binding.CutoutEditorBinding;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

/**
 * Draws the bitmap onto the fragment's canvas, redraws the cutout view, then calls
 * hideProgress.
 */
@DebugMetadata(c = "com.valdaza.minebex.ui.cutoutimage.CutoutFragment$initView$2$1$1$1$1", f = "CutoutFragment.kt", l = {}, m = "invokeSuspend")
public final class CutoutBitmapApplier extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CutoutFragment fragment;
    public final Bitmap bitmap;

    public CutoutBitmapApplier(Bitmap bitmap, CutoutFragment fragment, Continuation completion) {
        // The arity 2 matches the Function2 it implements, which takes a scope and a continuation.
        super(2, completion);
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resume value before anything is drawn.
        ResultKt.throwOnFailure(result);
        CutoutFragment cutoutFragment = this.fragment;
        // The bitmap goes onto the fragment's own drawCanvas, so the view must be invalidated
        // afterwards to show it.
        CutoutFragment.drawBitmapOnCanvas(cutoutFragment, cutoutFragment.drawCanvas, this.bitmap);
        ((CutoutEditorBinding) cutoutFragment.getBinding()).cutoutView.invalidate();
        cutoutFragment.hideProgress();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call gets a fresh instance, so one lambda can start more than once without sharing
        // a continuation.
        return (Continuation<Unit>) (Continuation) new CutoutBitmapApplier(this.bitmap, this.fragment, completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((CutoutBitmapApplier) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }
}
