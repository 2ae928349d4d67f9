/*
 * Looks for an identifier in a Settings.Global entry first. When that entry is empty or absent, it
 * binds to a service component in another package and asks the DeviceIdManager interface for the
 * value tied to this app's package name. A missing package makes getPackageInfo throw, which skips
 * the bind entirely. Any exception on the bind path leaves deviceId holding whatever Settings
 * returned, null or empty.
 */
package com.netease.htprotect.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class GlobalSettingsIdFetcher {

    /**
     * 优先读取 Settings.Global，否则通过 Service 绑定 DeviceIdManager 获取
     */

    public static String fetch(Context context) {
        String deviceId = Settings.Global.getString(context.getContentResolver(), decode(new char[]{}, ""));
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        try {
            // Only the thrown exception matters here: the returned PackageInfo is ignored, and a
            // missing package jumps to the outer catch, so no bind is attempted.
            context.getPackageManager().getPackageInfo(decode(new char[]{}, ""), 0);// 用这个来检测包存在

            Intent intent = new Intent();
            ComponentName component = new ComponentName(
                    decode(new char[]{}, ""),
                    decode(new char[]{}, ""));
            intent.setComponent(component);
            BinderServiceConnection connection = new BinderServiceConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {

                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }

                    connection.consumed = true;
                    IBinder service = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    // The caller's own package name is the only argument, so the reply is whatever
                    // the remote side associates with this app.
                    deviceId = DeviceIdManager.Stub.asInterface(service).getVendorIdForPackage(context.getPackageName());

                } catch (final Exception e) {
                } catch (Throwable e) {
                    try {
                        context.unbindService(connection);
                    } catch (final Exception e1) {
                    }
                    throw e;
                }
                // If the remote call failed, deviceId still holds the Settings value, and
                // execution reaches this unbind all the same.
                context.unbindService(connection);
            }
        } catch (final Exception e) {
        }
        return deviceId;
    }

    // 解码混淆的字符串
    private static String decode(char[] chars, String key) {
        int length = key.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > '\u00ff') {
                chars[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 36 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 220 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }
}
