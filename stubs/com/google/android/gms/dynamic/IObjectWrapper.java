package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Play services' IObjectWrapper (not served): a binder interface that wraps an object. */
public interface IObjectWrapper extends IInterface {
    abstract class Stub extends Binder implements IObjectWrapper {
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            // Non-local binders give null here; Play services wraps them in a proxy.
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
