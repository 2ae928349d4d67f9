/*
 * Defines a Binder callback with two result methods and the marshalling for both directions of a
 * call. A caller holding an IBinder goes through asInterface, which returns either the in-process
 * Stub or a Proxy. Proxy writes the arguments into a Parcel under the interface descriptor token
 * and sends transaction 1 or 2. On the receiving side, Stub.onTransact reads them back in the same
 * order and calls the matching method, so both sides must keep the same field order and
 * transaction codes.
 */
package com.netease.htprotect.deviceid;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidCallback extends IInterface {
    void onResult(int resultType, long longResult, boolean boolResult, float floatResult, double doubleResult, String stringResult) throws RemoteException;

    void onResultBundle(int resultType, Bundle bundleResult) throws RemoteException;

    /**
     * Base for a receiving implementation: subclasses supply onResult and onResultBundle, and
     * onTransact turns each incoming parcel into one of those calls.
     */
    abstract class Stub extends Binder implements OaidCallback {
        static final class Proxy implements OaidCallback {
            private IBinder remote;

            /**
             * Fallback used only when transact returns false. It stays null unless assigned
             * elsewhere, and while it is null the reply is still checked for an exception.
             */
            public static OaidCallback sDefaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void onResult(int resultType, long longResult, boolean boolResult, float floatResult, double doubleResult, String stringResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    data.writeInt(resultType);
                    data.writeLong(longResult);
                    // The boolean travels as 1 for true and 0 for false; onTransact decodes any
                    // non-zero int as true.
                    data.writeInt(boolResult ? 1 : 0);
                    data.writeFloat(floatResult);
                    data.writeDouble(doubleResult);
                    data.writeString(stringResult);
                    // Falls back to the default implementation only when the binder reports the
                    // code as unhandled and a default exists. In every other case readException
                    // rethrows any exception the remote side wrote.
                    if (!remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(resultType, longResult, boolResult, floatResult, doubleResult, stringResult);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when the
                    // call throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onResultBundle(int resultType, Bundle bundleResult) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    data.writeInt(resultType);
                    // A presence flag precedes the bundle so the receiver can tell null apart from
                    // a bundle and only reads contents when the flag is 1.
                    if (bundleResult != null) {
                        data.writeInt(1);
                        bundleResult.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!remote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResultBundle(resultType, bundleResult);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, so
            // asInterface in the same process returns the object itself instead of a proxy.
            this.attachInterface(this, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
        }

        public static com.netease.htprotect.deviceid.OaidCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static com.netease.htprotect.deviceid.OaidCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local match skips Parcel marshalling entirely; any other binder, including one
            // from another process, is wrapped in a Proxy.
            IInterface iInterface = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            if (iInterface != null && iInterface instanceof com.netease.htprotect.deviceid.OaidCallback) {
                return (com.netease.htprotect.deviceid.OaidCallback) iInterface;
            }
            return new com.netease.htprotect.deviceid.OaidCallback.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int resultType;
            long longValue;
            boolean boolValue;
            Bundle bundle;
            switch (code) {
                // Answers the descriptor query so a client can check which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    return true;
                case 1:
                    // Throws SecurityException when the caller's token differs from the
                    // descriptor, rejecting parcels written for another interface.
                    data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    resultType = data.readInt();
                    longValue = data.readLong();
                    boolValue = data.readInt() != 0;
                    // Java evaluates arguments left to right, so the float, double and string
                    // reads happen in the order Proxy.onResult wrote them.
                    onResult(resultType, longValue, boolValue, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    resultType = data.readInt();
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        bundle = null;
                    }
                    onResultBundle(resultType, bundle);
                    reply.writeNoException();
                    return true;
            }
            // Codes other than 1, 2 and the descriptor query go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
