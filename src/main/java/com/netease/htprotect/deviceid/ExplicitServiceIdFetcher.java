/*
 * Binds to a service named explicitly by package and class, rather than by action, and reads an
 * identifier through the IdRemote interface. The package check runs first, so a missing app costs
 * no bind attempt. After that the flow waits for the queued binder, calls getId and unbinds,
 * returning null on any exception.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class ExplicitServiceIdFetcher {

    /**
     * 通过 Intent(用 setClassName 指定 Package + Class) 绑定独立的 Android Service 获取 DeviceId
     */
    public static String fetch(Context context) {
        boolean hasPackage = PackageUtils.hasPackage(context, decode(new char[]{}, ""));
        String result = null;
        if (!hasPackage) {
            return null;
        }

        try {
            Intent intent = new Intent();
            // setClassName makes the Intent explicit, so the system targets exactly this component
            // without intent-filter matching.
            intent.setClassName(decode(new char[]{}, ""), decode(new char[]{}, ""));

            BinderServiceConnection connection = new BinderServiceConnection();

            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }

                    connection.consumed = true;
                    IBinder service = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    result = IdRemote.Stub.asInterface(service).getId();
                } catch (final Exception e) {
                } catch (Throwable e) {
                    try {
                        context.unbindService(connection);
                    } catch (final Exception e1) {
                    }
                    throw e;
                }
                // Reached after success and after a swallowed exception alike, so each successful
                // bind gets one unbind here; an Error leaves through the catch above after its own
                // unbind.
                context.unbindService(connection);
            }
        } catch (final Exception e) {
        }

        return result;
    }

    // 解码混淆的字符串
    private static String decode(char[] chars, String key) {
        int length = key.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > '\u00ff') {
                chars[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 51 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 205 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }
}
