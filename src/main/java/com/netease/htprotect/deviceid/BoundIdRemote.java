/*
 * Declares a binder interface whose one call returns an identifier string, with Stub as the
 * serving side and Proxy as the calling side. Proxy.getId sends the interface token under
 * transaction code 1 and reads an exception marker and then the string. Stub.onTransact checks the
 * token, calls getId and writes the marker and the result in that same order, so both sides must
 * keep the same descriptor, code and order.
 */
package com.netease.htprotect.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BoundIdRemote extends IInterface {
    String getId() throws RemoteException;

    abstract class Stub extends Binder implements BoundIdRemote {
        public static BoundIdRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // An owner comes back only when one was attached under this exact descriptor;
            // otherwise calls go through a Proxy and transact.
            IInterface iin = obj.queryLocalInterface("com.netease.htprotect.deviceid.BoundIdRemote");
            if (iin != null && (iin instanceof BoundIdRemote)) {
                return (BoundIdRemote) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.netease.htprotect.deviceid.BoundIdRemote";
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // Throws a SecurityException when the caller's token names another descriptor.
                    data.enforceInterface(descriptor);
                    String _result = getId();
                    // Written before the result because the Proxy reads the exception marker
                    // first.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class Proxy implements BoundIdRemote {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // com.netease.htprotect.deviceid.BoundIdRemote
            public final String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.netease.htprotect.deviceid.BoundIdRemote");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
