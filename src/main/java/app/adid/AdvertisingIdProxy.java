/*
 * Client side of the advertising-id service. Each call builds a token-stamped request, sends it
 * under a fixed transaction code, reads one value from the reply and recycles it. The codes are 1
 * to fetch the id, 2 to set the limit flag and 6 to read the flag.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends AdvertisingIdBinderProxy implements AdvertisingIdService
{
    AdvertisingIdProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setAdTrackingLimited(boolean limited) throws RemoteException
    {
        Parcel request = obtainRequestParcel();
        // Written right after the interface token that obtainRequestParcel has already placed in
        // the parcel.
        ParcelHelper.writeBoolean(request, limited);
        Parcel reply = transactForReply(2, request);
        boolean result = ParcelHelper.readBoolean(reply);
        // Recycled here because transactForReply leaves the reply to the caller on success.
        reply.recycle();
        return result;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException
    {
        // The request carries only the interface token, with no arguments.
        Parcel reply = transactForReply(1, obtainRequestParcel());
        String advertisingId = reply.readString();
        reply.recycle();
        return advertisingId;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException
    {
        Parcel reply = transactForReply(6, obtainRequestParcel());
        boolean limited = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limited;
    }
}
