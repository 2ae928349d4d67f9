/*
 * Asks another app's content provider for an identifier through ContentProviderClient.call and
 * closes the client right after the call. The reply Bundle carries a status int and the value. The
 * identifier is returned only when the status reads 0, and null otherwise or on any exception.
 */
package com.netease.htprotect.deviceid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

public final class ContentProviderIdFetcher {

    /**
     * 通过 ContentProvider 的 call 获取 DeviceId
     */

    public static String fetch(Context context) {
        String deviceId = null;
        final Uri uri = Uri.parse(decode(new char[]{}, ""));
        try {
            final ContentProviderClient contentProviderClient = context.getContentResolver().acquireContentProviderClient(uri);
            // A null client means no provider answers for this URI, so there is nothing to query.
            if (contentProviderClient == null) {
                return null;
            }

            BaseBundle bundle;
            try {
                bundle = contentProviderClient.call(decode(new char[]{}, ""), null, null);
            } finally {
                // Closing in finally releases the provider reference even when call throws.
                contentProviderClient.close();
            }
            if (bundle == null) return null;
            // A missing status key yields the default -1, which is handled like any nonzero code,
            // so deviceId stays null.
            int code = bundle.getInt(decode(new char[]{}, ""), -1);
            if (code == 0) {
                deviceId = bundle.getString(decode(new char[]{}, ""));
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
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 91 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 165 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }
}
