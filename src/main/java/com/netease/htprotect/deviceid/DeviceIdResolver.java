/*
 * Resolves an identifier by the first of three routes that applies: a system property, a bound
 * service when a given package is installed, or a raw Binder transaction against a system service
 * looked up by reflection. The property wins whenever it is non-empty. After that, the package
 * check alone chooses between the bind route and the binder route, so the binder route is never
 * tried after a failed bind. Each route returns null on failure.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public final class DeviceIdResolver {

    /**
     * 通过反射获取系统服务的 IBinder
     */
    private static IBinder getServiceBinder() {
        try {
            Class<?> serviceManager = Class.forName(decode(new char[]{}, ""));
            Method getService = serviceManager.getDeclaredMethod(decode(new char[]{}, ""), String.class);
            // invoke receives null as its receiver, so the looked-up method must be static; any
            // reflection failure is swallowed and becomes a null binder.
            return (IBinder) getService.invoke(null, decode(new char[]{}, ""));
        } catch (Exception e) {
        }
        return null;
    }

    public static String resolveDeviceId(Context context) {
        // 优先读取系统属性
        String deviceId = PackageUtils.getSystemProperty(decode(new char[]{}, ""), "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // 存在该包则绑定服务，否则直接通过 Binder 通信
        if (PackageUtils.hasPackage(context, decode(new char[]{}, ""))) {
            // bindAndRead's result is returned as is, including null, so a failed bind does not
            // fall through to the binder route.
            return bindAndRead(context);
        } else {
            final IBinder binder = getServiceBinder();
            if (binder == null) {
                return null;
            }
            return readIdFromBinder(binder);
        }
    }

    /**
     * Transaction code sent to the remote binder. It is a mutable static, so changing it affects
     * every later readIdFromBinder call.
     */
    private static int transactionCode = 4;

    private static String readIdFromBinder(IBinder binder) {
        if (binder != null) {
            Parcel parcel = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The request Parcel goes out empty, and flag 0 makes the call synchronous, so
                // reply is filled when transact returns; the first string in the reply is taken as
                // the identifier.
                binder.transact(transactionCode, parcel, reply, 0);
                return reply.readString();
            } catch (RemoteException e) {
            } finally {
                // Both parcels come from the shared pool and are recycled on every exit, including
                // the return inside try.
                parcel.recycle();
                reply.recycle();
            }
        }
        return null;
    }

    // 解码混淆的字符串
    private static String decode(char[] chars, String key) {
        // Rewrites chars in place and builds the String from that array. Characters above 0xFF are
        // XORed with the low byte of the key character at index i modulo key length. The rest pass
        // through byte rotations, the index-based add and XOR, and this class's offsets 124 and
        // 132 before the key XOR, which keeps them within 0 to 255.
        int length = key.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > '\u00ff') {
                chars[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 124 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 132 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }

    /**
     * Follows the bind, wait and getId sequence through IdRemoteService. An ordinary exception
     * while waiting or calling unbinds and returns null, and an Error unbinds and propagates.
     * Success unbinds afterwards and still returns result if unbinding throws.
     */
    private static String bindAndRead(Context context) {
        BinderServiceConnection connection;
        String result;
        try {
            // try to bind external service
            Intent intent = new Intent(decode(new char[]{}, ""));
            intent.setPackage(decode(new char[]{}, ""));
            connection = new BinderServiceConnection();
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                if (connection.consumed) {
                    throw new IllegalStateException();
                }
                connection.consumed = true;
                IBinder service = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                result = IdRemoteService.Stub.asInterface(service).getId();
            } catch (final Exception e) {
                context.unbindService(connection);
                return null;
            } catch (Throwable e) {
                try {
                    context.unbindService(connection);
                } catch (final Exception e1) {
                }
                throw e;
            }
        } catch (Exception e) {
            return null;
        }
        try {
            context.unbindService(connection);
            return result;
        } catch (final Exception e) {
            return result;
        }
    }
}
