/*
 * Defines a binder interface and its stub. The stub's asInterface turns an IBinder into an
 * ObjectWrapper: if the binder reports a local implementation of the interface, that object is
 * returned directly; otherwise the binder is wrapped in an ObjectWrapperProxy.
 */
package dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import binder.BinderStub;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the one given to the stub constructor, or
            // queryLocalInterface cannot find an in-process stub.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(binder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
        }
    }
}
