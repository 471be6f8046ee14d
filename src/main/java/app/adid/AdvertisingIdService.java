/*
 * Declares the three advertising-id calls that both the proxy and the stub provide, each of which
 * can fail with RemoteException.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface
{
    boolean setAdTrackingLimited(boolean limited) throws RemoteException;

    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;
}
