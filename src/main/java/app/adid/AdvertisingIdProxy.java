package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the service. Codes 1, 2 and 6 must match the server's, and each reply is recycled
 * after it is read.
 */
public final class AdvertisingIdProxy extends AdvertisingIdBinderProxy implements AdvertisingIdService
{
    AdvertisingIdProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setAdTrackingLimited(boolean limited) throws RemoteException
    {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelHelper.writeBoolean(obtainRequestParcel, limited);
        // Transaction code 2; the reply holds one boolean after the exception header.
        Parcel transactForReply = transactForReply(2, obtainRequestParcel);
        boolean asBoolean = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return asBoolean;
    }

    @Override
    public final String getAdvertisingId() throws RemoteException
    {
        // Transaction code 1; the id string is read only after readException has cleared any
        // remote error.
        Parcel transactForReply = transactForReply(1, obtainRequestParcel());
        String readString = transactForReply.readString();
        transactForReply.recycle();
        return readString;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException
    {
        // Transaction code 6; the reply holds one boolean.
        Parcel transactForReply = transactForReply(6, obtainRequestParcel());
        boolean asBoolean = ParcelHelper.readBoolean(transactForReply);
        transactForReply.recycle();
        return asBoolean;
    }
}
