package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder clients. It builds request parcels headed by the interface token and runs
 * synchronous transactions.
 */
public class AdvertisingIdBinderProxy implements IInterface
{
	private final IBinder binder;
	private final String descriptor;

	protected AdvertisingIdBinderProxy(IBinder binder, String descriptor)
	{
		this.binder = binder;
		this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
	}

	protected final Parcel obtainRequestParcel() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(descriptor);
		return obtain;
	}

	/**
	 * Always recycles the request parcel. On success the caller owns the returned reply and must
	 * recycle it.
	 */
	protected final Parcel transactForReply(int code, Parcel parcel) throws RemoteException
	{
		Parcel obtain = Parcel.obtain();
		try
		{
			binder.transact(code, parcel, obtain, 0);
			// Rethrows an exception the remote side wrote into the reply.
			obtain.readException();
		}
		catch (RuntimeException | RemoteException e)
		{
			obtain.recycle();
			throw e;
		}
		finally
		{
			parcel.recycle();
		}
		return obtain;
	}

	@Override
	public final IBinder asBinder() { return binder; }
}
