/*
 * Reads an identifier by binding to a service in a system package and calling it over binder.
 * readIdentifier runs fetchIdInfo and maps any exception to null. fetchIdInfo rejects the main
 * thread and non-system packages, binds, waits on the connection's queue for a binder, queries it
 * through IdsProxy, and unbinds whether the calls succeed or fail. It blocks, so callers must run
 * it off the main thread.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ServiceIdReader {

    public static String readIdentifier(Context context) {
        try {
           // Null here means either that a step failed or that the service itself returned a null
           // id.
           return fetchIdInfo(context).id;
        } catch (Exception ex) {
            return null;
        }
    }

    public static String decode(char[] chars, String key) {
        char[] au = chars;
        String s = key;
        final int length = s.length();
        for (int i = 0; i < au.length; ++i) {
            // Chars above 0xff take only a key XOR, while the rest run through the byte pipeline
            // with this method's own constants.
            if (au[i] > 0xff) {
                au[i] ^= s.charAt(i % length) & 0xff;
            } else {
                int j = (au[i] << 7 | au[i] >> 1) & 0xff;
                int t;
                t = i;
                j = ((j + t & 0xff) ^ t) & 0xff;
                j = (j + 0xa6) & 0xff; // 0xa6 = 166
                t = j;
                j = (t << 7 & 0xff ^ t >> 1 & 0xff) & 0xff;
                j = (j - 0x5a) & 0xff; // 0x5a = 90
                t = j;
                j = (t << 5 & 0xff | t >> 3 & 0xff) & 0xff;
                au[i] = (char)((j ^ s.charAt(i % length)) & 0xff);
            } // if&else
        } // for
        return new String(au);
    }

    /**
     * Pairs the id with the limit-tracking flag, and both are read during the same binding.
     */
    public static final class IdInfo {

        final String id;
        private final boolean limited;

        IdInfo(String id, boolean limited) {
            this.id = id;
            this.limited = limited;
        }
    }

    static final class IdsProxy implements IInterface {

        private final IBinder binder;

        public IdsProxy(IBinder b) {
            this.binder = b;
        }

        /**
         * Sends only the interface token with code 1 and reads a string after the exception
         * marker. The boolean returned by transact is not consulted.
         */
        public final String getIdString() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decode(new char[]{}, ""));
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public final boolean isLimitTracking() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(decode(new char[]{}, ""));
                // The int 1 follows the token as the single argument of call 2.
                data.writeInt(1);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply reads as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public final IBinder asBinder() {
            return this.binder;
        }
    }

    private static IdInfo fetchIdInfo(Context context) throws PackageManager.NameNotFoundException, RemoteException, IOException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // the blocking bind below must not run on the main thread
            throw new IllegalStateException(decode(new char[]{}, ""));
        }

        // FLAG_SYSTEM is set for apps installed on the system image. A package that is absent
        // throws NameNotFoundException, which readIdentifier turns into null.
        if ((context.getPackageManager().getPackageInfo(decode(new char[]{}, ""), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            // refuse to read from not-system-app package
            throw new IllegalStateException(decode(new char[]{}, ""));
        }

        final BinderServiceConnection connection = new BinderServiceConnection();
        Intent intent = new Intent(decode(new char[]{}, ""));
        intent.setPackage(decode(new char[]{}, ""));
        // BIND_AUTO_CREATE starts the service if it is not already running, and a false return
        // means the service could not be bound.
        final boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        if (!bound) {
            throw new IOException(decode(new char[]{}, ""));
        }

        try {
            if (connection.consumed) {
                // a connection serves a single bind only
                throw new IllegalStateException();
            }
            connection.consumed = true;
            // Blocks this worker thread for up to timeoutMillis while the connection delivers the
            // binder.
            final IBinder binder = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
            final IdsProxy proxy = new IdsProxy(binder);

            String id = proxy.getIdString();
            // The id is read first and the flag second, over the same binder, before unbinding.
            boolean limited = proxy.isLimitTracking();
            return new IdInfo(id, limited);
        } finally {
            // Unbinding in finally releases the binding even when a call throws, so each bind is
            // paired with one unbind.
            context.unbindService(connection);
        }
    }
}
