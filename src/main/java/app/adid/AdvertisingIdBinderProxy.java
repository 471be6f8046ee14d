/*
 * Wraps a remote IBinder so that subclasses can make synchronous calls on it. obtainRequestParcel
 * starts a request stamped with the fixed service token, and transactForReply sends it, rethrows
 * any remote exception and hands back the reply.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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
		Parcel request = Parcel.obtain();
		request.writeInterfaceToken(descriptor);
		return request;
	}

	/**
	 * The request is always recycled here. The reply is recycled only on failure, so after a
	 * successful call the caller owns it and must recycle it.
	 */
	protected final Parcel transactForReply(int code, Parcel request) throws RemoteException
	{
		Parcel reply = Parcel.obtain();
		try
		{
			binder.transact(code, request, reply, 0);
			// Turns an exception written into the reply by the remote side into a thrown one,
			// before any result is read.
			reply.readException();
		}
		catch (RuntimeException | RemoteException e)
		{
			reply.recycle();
			throw e;
		}
		finally
		{
			request.recycle();
		}
		return reply;
	}

	@Override
	public final IBinder asBinder() { return binder; }
}
