/*
 * Defines a Binder interface for asking a remote service for several string identifiers, some of
 * them per package name, plus a support flag. Callers turn an IBinder into a DeviceIdManager with
 * Stub.asInterface, which returns the local object when the binder lives in the same process and
 * otherwise wraps it in Proxy. Proxy writes the interface token and the arguments into a Parcel,
 * sends them under a numeric transaction code, and reads back an exception marker and then the
 * result. Stub.onTransact on the serving side decodes the same codes in the same order, so the
 * codes 1 to 7 and the descriptor string must match on both sides.
 */
package com.netease.htprotect.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException because Proxy calls cross a process boundary; an
 * in-process implementation returned by asInterface is called directly.
 */
public interface DeviceIdManager extends IInterface {
    String getAdIdForPackage(String packageName) throws RemoteException;

    String getAppIdForPackage(String packageName) throws RemoteException;

    String getDeviceIdForPackage(String packageName) throws RemoteException;

    String getSerialId() throws RemoteException;

    String getSerialIdForPackage(String packageName) throws RemoteException;

    String getVendorIdForPackage(String packageName) throws RemoteException;

    boolean isSupported() throws RemoteException;

    /**
     * Serving-side base class: a subclass supplies the seven methods, and Binder delivers incoming
     * calls to onTransact, which dispatches them by code.
     */
    abstract class Stub extends Binder implements DeviceIdManager {
        public static DeviceIdManager asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface only finds an object attached under this exact descriptor in
            // this process; for a remote binder it finds none and the call falls through to Proxy.
            IInterface iin = obj.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            // The instanceof check rejects a local object registered under the same descriptor
            // that does not implement this interface.
            if (iin != null && (iin instanceof DeviceIdManager)) {
                return (DeviceIdManager) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Returns the static fallback that Proxy uses when the remote side reports a transaction
         * as unhandled; it stays null unless some code assigns Proxy.defaultImpl.
         */
        public static DeviceIdManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = "com.coolpad.deviceidsupport.IDeviceIdManager";
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; answering with the
                // descriptor lets callers confirm which interface the binder implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // enforceInterface checks the token written by Proxy.writeInterfaceToken and
                    // throws SecurityException on a mismatch, so arguments are only read after the
                    // caller is confirmed to use this interface.
                    data.enforceInterface(descriptor);
                    String _result = getDeviceIdForPackage(data.readString());
                    // writeNoException must come before the result, because Proxy calls
                    // readException first and only then reads the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    String _result2 = getVendorIdForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    String _result3 = getAppIdForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result3);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    String _result4 = getAdIdForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    String _result5 = getSerialIdForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result5);
                    return true;
                case 6:
                    data.enforceInterface(descriptor);
                    boolean _result6 = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 for true and 0 for false.
                    reply.writeInt(_result6 ? 1 : 0);
                    return true;
                case 7:
                    data.enforceInterface(descriptor);
                    String _result7 = getSerialId();
                    reply.writeNoException();
                    reply.writeString(_result7);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, whose false return is the
                    // signal Proxy uses to try the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous transact
         * on the wrapped binder.
         */
        static final class Proxy implements DeviceIdManager {
            /**
             * Shared by every Proxy instance; nothing in this file sets it, so the fallback
             * branches only run if other code assigns it.
             */
            public static DeviceIdManager defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getDeviceIdForPackage(String packageName) throws RemoteException {
                // Both parcels come from the framework pool and are returned in the finally block,
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because the serving side's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default implementation exists, is the call handed to it
                    // instead of reading the reply. Flags 0 make the call synchronous, so the
                    // reply is filled once transact returns.
                    if (this.remote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException rethrows an exception raised by the remote method, so the
                        // string is read only from a clean reply.
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getDeviceIdForPackage(packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getVendorIdForPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    if (this.remote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getVendorIdForPackage(packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getAppIdForPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    if (this.remote.transact(3, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getAppIdForPackage(packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getAdIdForPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    if (this.remote.transact(4, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getAdIdForPackage(packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getSerialIdForPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    _data.writeString(packageName);
                    if (this.remote.transact(5, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getSerialIdForPackage(packageName);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final boolean isSupported() throws RemoteException {
                // Starts false so that a zero in the reply leaves the result false without another
                // branch.
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    // Transaction 6 carries only the token and no arguments, matching onTransact,
                    // which calls isSupported without reading data.
                    if (this.remote.transact(6, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // Any nonzero int counts as true, not only 1.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    }
                    return Stub.getDefaultImpl().isSupported();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.netease.htprotect.deviceid.DeviceIdManager
            public final String getSerialId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    // Code 7 sends no argument, unlike code 5, which carries a package name for
                    // the per-package variant.
                    if (this.remote.transact(7, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        return _reply.readString();
                    }
                    return Stub.getDefaultImpl().getSerialId();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
