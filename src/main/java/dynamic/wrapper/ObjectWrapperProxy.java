/*
 * ObjectWrapper built by asInterface when a binder has no local implementation; it passes the
 * binder, descriptor and int argument straight to its superclass.
 */
package dynamic.wrapper;

import android.os.IBinder;

import com.google.android.gms.internal.ads.m9;

public final class ObjectWrapperProxy extends m9 implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
