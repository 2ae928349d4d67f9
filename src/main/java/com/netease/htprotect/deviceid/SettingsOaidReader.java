/*
 * Reads the OAID and its limit flag from system settings, checking Settings.Global first and then
 * Settings.Secure. If neither gives both values, it binds a vendor service that answers through
 * two callbacks. That service path is taken only when isOaidServiceAvailable finds both the
 * package and a service for the intent. An OaidWaiter gathers the callback answers and bounds the
 * wait with its latch. decodeString follows the same steps as OaidHelper2.decodeString.
 */
package com.netease.htprotect.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class SettingsOaidReader {

    public static final String oaidKey;
    public static final String limitKey;

    static {
        oaidKey = decodeString(new char[]{}, "");
        limitKey = decodeString(new char[]{}, "");
    }

    public static final class OaidInfo {
        public boolean limited;
        public String oaid;
    }

    public static String getOaid(Context ctx) {
        OaidInfo info = readOaidInfo(ctx);
        return (info == null) ? null : info.oaid;
    }

    /**
     * Works like OaidHelper2.decodeString but adds 156 and subtracts 100, so the same input
     * decodes differently in the two classes; it also overwrites data.
     */
    private static String decodeString(char[] data, String key) {
        final int step = 7;
        final int xorH = 156;
        final int xorE = 100;

        int keyLen = key.length();
        for (int i = 0; i < data.length; ++i) {
            int data_i = data[i];
            if (data_i > 0xFF) {
                int key_i = key.charAt(i % keyLen);
                int ret = data_i ^ (0xff & key_i);
                data[i] = (char) (ret & 0xFFFF);
            } else {
                // 字符解密
                int ret1 = data_i;
                ret1 = ((ret1 << step) & 0xFF) | ((ret1 >> 1) & 0xFF);
                ret1 = (ret1 + i) & 0xFF;
                ret1 = ret1 ^ i; // 混淆
                ret1 += xorH;
                ret1 &= 0xFF;

                ret1 = ((ret1 << step) & 0xFF) ^ ((ret1 >> 1) & 0xFF);
                ret1 = (ret1 - xorE) & 0xFF;

                ret1 = ((ret1 << 5) & 0xFF) | ((ret1 >> 3) & 0xFF);
                int key_i = key.charAt(i % keyLen);
                ret1 = (ret1 ^ key_i) & 0xFF;
                data[i] = (char)ret1;
            }
        }

        return new String(data);
    }


    // Settings.Global get Oaid
    private static OaidInfo readOaidInfo(Context ctx) {
        try {
            ContentResolver contentResolver = ctx.getContentResolver();
            String oaid = Settings.Global.getString(contentResolver, oaidKey);
            String limited = Settings.Global.getString(contentResolver, limitKey);
            
            // Both values are replaced from Secure even when only one Global value was empty, so a
            // pair is never mixed from the two tables.
            if (TextUtils.isEmpty(oaid) || TextUtils.isEmpty(limited)) {
                oaid = Settings.Secure.getString(contentResolver, oaidKey);
                limited = Settings.Secure.getString(contentResolver, limitKey);
            }

            if (!TextUtils.isEmpty(oaid) && !TextUtils.isEmpty(limited)) {
                OaidInfo oaidInfo = new OaidInfo();
                oaidInfo.oaid = oaid;
                // Any value other than a case-insensitive "true" gives false.
                oaidInfo.limited = Boolean.parseBoolean(limited);
                return oaidInfo;
            } else if (!isOaidServiceAvailable(ctx)) {
                return null;
            } else {
                return bindOaidService(ctx);
            }
        } catch (Throwable th) {
            // Any throwable, including one caused by a null context, gives null instead of
            // propagating.
            return null;
        }
    }

    /**
     * Returns true only when the package exists and at least one service handles the intent.
     * Lookup exceptions such as NameNotFoundException give false.
     */
    private static boolean isOaidServiceAvailable(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(decodeString(new char[]{}, ""), 0);
            Intent intent = new Intent(decodeString(new char[]{}, ""));
            intent.setPackage(decodeString(new char[]{}, ""));
            if (!packageManager.queryIntentServices(intent, 0).isEmpty()) {
                return true;
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    // bind action
    private static OaidInfo bindOaidService(Context context) {
        OaidWaiter waiter = new OaidWaiter();
        try {
            Intent startIntent = new Intent();
            startIntent.setAction(decodeString(new char[]{}, ""));
            startIntent.setPackage(decodeString(new char[]{}, ""));

            BinderServiceConnection serviceConnection = new BinderServiceConnection();
            if (!context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                return waiter.oaidInfo;
            }

            try {
                if (serviceConnection.consumed) {
                    throw new IllegalStateException();
                } else {
                    serviceConnection.consumed = true;
                    IBinder binder = serviceConnection.binderQueue.poll(serviceConnection.timeoutMillis, TimeUnit.MILLISECONDS);
                    OaidService oaidService = OaidService.Stub.asInterface(binder);

                    // Must come before registration, because the callbacks discard answers while
                    // oaidInfo is null.
                    waiter.oaidInfo = new OaidInfo();
                    oaidService.registerCallback(waiter.idCallback);
                    oaidService.registerCallback(waiter.limitCallback);

                    // The result of await is ignored: after 3000 ms the method goes on with
                    // whatever has arrived.
                    waiter.readyLatch.await(3000, TimeUnit.MILLISECONDS);
                }
            } catch (Exception ignore) {
            } finally {
                try {
                    context.unbindService(serviceConnection);
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ignore) {
        } finally {
            try {
                // These two calls bring the latch to zero on every path, and they have no effect
                // on a latch that is already at zero.
                waiter.readyLatch.countDown();
                waiter.readyLatch.countDown();
            } catch (Exception ignore) {
            }
        }
        return waiter.oaidInfo;
    }
}
