/*
 * Binder interface for an identifier supplier with five calls, laid out like an AIDL interface.
 * IdsSupplierStub is the receiving side: onTransact checks the interface token, maps each
 * transaction code to a method, and writes a no-exception marker followed by the result.
 * IdsSupplierProxy is the sending side: each method writes the same token and its arguments,
 * transacts with the matching code, and reads the marker and result back. Codes and argument order
 * must agree on both sides: 1 isSupported, 2 getOaidFor, 3 getOaid, 4 getVaid, 5 getAaid.
 */
package com.netease.htprotect.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdsSupplier extends IInterface {

    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    /**
     * packageName is the only argument and is sent after the token, the same way getOaidFor sends
     * its argument.
     */
    String getAaid(String packageName) throws RemoteException;

    String getOaidFor(String packageName) throws RemoteException;

    public abstract class IdsSupplierStub extends Binder implements IdsSupplier {

        /**
         * Returns the proxy's static defaultImpl, which proxies fall back to when the remote side
         * does not handle a code. It stays null until something assigns it.
         */
        public static IdsSupplier getDefaultImpl() {
            return IdsSupplierProxy.defaultImpl;
        }

        /**
         * Returns null for a null binder and the local object when the binder reports one for this
         * descriptor. Otherwise it returns a proxy that marshals every call.
         */
        public static IdsSupplier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iface = obj.queryLocalInterface("com.android.creator.IdsSupplier");
            // The instanceof check turns away a local interface registered under this descriptor
            // whose type is not IdsSupplier, so that case falls through to a proxy.
            if (iface != null && iface instanceof IdsSupplier) {
                return (IdsSupplier) iface;
            } else {
                return new IdsSupplierProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Must equal the token the proxy writes, because enforceInterface throws
            // SecurityException on a mismatch.
            String descriptor = "com.android.creator.IdsSupplier";
            switch (code) {
                // A descriptor query is answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    data.enforceInterface(descriptor);
                    boolean result = isSupported();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0, and the proxy reads any nonzero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    String oaid = getOaid();
                    reply.writeNoException();
                    reply.writeString(oaid);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    String vaid = getVaid();
                    reply.writeNoException();
                    reply.writeString(vaid);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    // The argument is read after enforceInterface has consumed the token, which
                    // matches the order the proxy writes them in.
                    String aaid = getAaid(data.readString());
                    reply.writeNoException();
                    reply.writeString(aaid);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String soaid = getOaidFor(data.readString());
                    reply.writeNoException();
                    reply.writeString(soaid);
                    return true;
                default:
                    // Unknown codes go to Binder, which handles its built-in transactions and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static final class IdsSupplierProxy implements IdsSupplier {
            /**
             * Shared by every proxy through getDefaultImpl and read only when a transaction goes
             * unhandled.
             */
            public static IdsSupplier defaultImpl;
            private IBinder remote;

            IdsSupplierProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                String descriptor = "com.android.creator.IdsSupplier";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(descriptor);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a default is set, the call is delegated locally instead of
                    // reading the reply.
                    if (!remote.transact(1, data, reply, 0)
                            && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().isSupported();
                    }
                    // readException rethrows an exception the remote wrote in place of the
                    // no-exception marker, so the result is read only on success.
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    // Both parcels return to the pool on every path, including the early
                    // delegating return.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getOaid() throws RemoteException {
                String descriptor = "com.android.creator.IdsSupplier";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(descriptor);
                    if (!remote.transact(3, data, reply, 0)
                            && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    // A null string written by the stub comes back as null here.
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVaid() throws RemoteException {
                String descriptor = "com.android.creator.IdsSupplier";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(descriptor);
                    if (!remote.transact(4, data, reply, 0)
                            && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getVaid();
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getAaid(String packageName) throws RemoteException {
                String descriptor = "com.android.creator.IdsSupplier";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(descriptor);
                    // Written after the token so that the stub's readString finds it in the same
                    // position.
                    data.writeString(packageName);
                    if (!remote.transact(5, data, reply, 0)
                            && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getAaid(packageName);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getOaidFor(String packageName) throws RemoteException {
                String descriptor = "com.android.creator.IdsSupplier";
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(descriptor);
                    data.writeString(packageName);
                    // This uses code 2, not 5; swapping the codes would route the call to getAaid
                    // on the stub.
                    if (!remote.transact(2, data, reply, 0)
                            && IdsSupplierStub.getDefaultImpl() != null) {
                        return IdsSupplierStub.getDefaultImpl().getOaidFor(packageName);
                    }
                    reply.readException();
                    // The result is read only after readException has confirmed the remote call
                    // succeeded.
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
