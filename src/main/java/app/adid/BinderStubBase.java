/*
 * Base for a binder stub whose subclass is also its interface: it registers itself as the local
 * interface and returns itself as the binder.
 */
package app.adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the service's local binder side: the implementation is attached under its descriptor,
 * so queryLocalInterface hands a caller in the same process the implementation itself.
 */
public abstract class BinderStubBase extends Binder {
    protected BinderStubBase(String descriptor) {
        // The cast needs the subclass to implement IInterface; otherwise construction throws
        // ClassCastException.
        attachInterface((IInterface) this, descriptor);
    }

    public IBinder asBinder() {
        return this;
    }
}
