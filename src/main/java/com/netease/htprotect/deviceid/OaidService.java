/*
 * Defines a Binder interface with five calls: fetch an identifier string, query a tracking-limited
 * flag, register and unregister a callback binder, and report a set of mixed-type parameters.
 * Stub.asInterface returns a local implementation or wraps a remote binder in Proxy. Proxy
 * marshals each call under a code from 1 to 5, and Stub.onTransact unmarshals the same codes on
 * the serving side. Arguments are written and read in one fixed order per code, so changing either
 * side alone corrupts the call.
 */
package com.netease.htprotect.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidService extends IInterface {
    String getIdentifier() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    void registerCallback(OaidCallback oaidCallback) throws RemoteException;

    void reportParams(int i, long j, boolean z, float f, double d, String str) throws RemoteException;

    void unregisterCallback(OaidCallback oaidCallback) throws RemoteException;

    /**
     * Serving-side base class; subclasses implement the five methods and receive them through
     * onTransact.
     */
    abstract class Stub extends Binder implements OaidService {
        public static OaidService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds an in-process object registered under the descriptor; a remote binder has
            // none, so a Proxy is built for it.
            IInterface iin = obj.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
            if (iin != null && (iin instanceof OaidService)) {
                return (OaidService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Fallback implementation for transactions the remote side leaves unhandled; null unless
         * Proxy.defaultImpl is set.
         */
        public static OaidService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.hihonor.cloudservice.oaid.IOAIDService";
            // Every code other than the descriptor query goes through the switch; the descriptor
            // query is answered in the else branch.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right, so the reads happen in the exact
                        // order Proxy.reportParams wrote them: int, long, int-as-boolean, float,
                        // double, string. Reordering these parameters would shift every later
                        // read.
                        reportParams(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                        // Void calls still write a no-exception marker so that the Proxy's
                        // readException has something to read.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        // The callback arrives as a raw binder and is converted with
                        // OaidCallback.Stub.asInterface before the implementation sees it.
                        registerCallback(OaidCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        unregisterCallback(OaidCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        String _result = getIdentifier();
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        boolean _result2 = isTrackingLimited();
                        reply.writeNoException();
                        // The boolean result is sent as 1 or 0, and the Proxy treats any nonzero
                        // int as true.
                        reply.writeInt(_result2 ? 1 : 0);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(descriptor);
                return true;
            }
        }

        static final class Proxy implements OaidService {
            /**
             * Static and shared across all Proxy instances; this file never assigns it.
             */
            public static OaidService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // com.netease.htprotect.deviceid.OaidService
            public final void reportParams(int apiError, long wAiduptodate, boolean restrict, float confidenceRate, double dataSpendtime, String odid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    _data.writeInt(apiError);
                    _data.writeLong(wAiduptodate);
                    // The boolean is sent as an int, 1 or 0, and onTransact reads it back with
                    // readInt() != 0.
                    _data.writeInt(restrict ? 1 : 0);
                    _data.writeFloat(confidenceRate);
                    _data.writeDouble(dataSpendtime);
                    _data.writeString(odid);
                    // A false return means the remote side did not handle code 1; the call then
                    // goes to the default implementation if one is set, and otherwise
                    // readException is still called on the reply.
                    if (this.remote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().reportParams(apiError, wAiduptodate, restrict, confidenceRate, dataSpendtime, odid);
                    }
                } finally {
                    // Recycling both parcels in finally returns them to the pool whatever happens
                    // during transact.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.OaidService
            public final void registerCallback(OaidCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A null callback is written as a null binder instead of calling asBinder on
                    // it.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.OaidService
            public final void unregisterCallback(OaidCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // Sends the same binder identity that registerCallback sends, so pass the same
                    // callback object that was registered.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (this.remote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterCallback(callback);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.OaidService
            public final String getIdentifier() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // getIdentifier and isTrackingLimited send only the interface token;
                    // onTransact reads no arguments for codes 4 and 5.
                    if (this.remote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getIdentifier();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.OaidService
            public final boolean isTrackingLimited() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    if (this.remote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Any nonzero int in the reply counts as true.
                        return _reply.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().isTrackingLimited();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
