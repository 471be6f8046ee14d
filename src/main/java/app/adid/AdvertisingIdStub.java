/*
 * Base for a local implementation of the advertising-id service, which passes the service
 * descriptor to BinderStubBase, plus a factory that chooses between a local object and a proxy.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderStubBase implements AdvertisingIdService
{
    protected AdvertisingIdStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    /**
     * Returns null for a null binder. If the binder's local interface already implements the
     * service, that object is returned as is; otherwise calls go through a new AdvertisingIdProxy.
     */
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface localInterface = iBinder
                    .queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            return localInterface instanceof AdvertisingIdService ? (AdvertisingIdService) localInterface : new AdvertisingIdProxy(
                    iBinder);
        }
    }
}
