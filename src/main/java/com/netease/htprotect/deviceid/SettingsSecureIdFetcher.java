/*
 * Reads one Settings.Secure entry whose four-character name is rebuilt inline just before the
 * lookup; any exception returns null.
 */
package com.netease.htprotect.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

public final class SettingsSecureIdFetcher {

    /**
     * 通过 Settings.Secure 查询获取 DeviceId
     */
    public static String fetch(Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            char[] chars = new char[4];
            int i = 0;
            chars[0] = '\u00c1';
            chars[1] = '|';
            chars[2] = '\u00bb';
            chars[3] = '\u00ed';
            // 解码设置项名称
            for (; i < 4; i++) {
                char c = chars[i];
                if (c > '\u00ff') {
                    chars[i] = (char) ((c ^ 0xff & "".charAt(i % 6)) & 0xffff);
                } else {
                    int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 134 & 0xff;
                    int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 122 & 0xff;
                    chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff
                            ^ "".charAt(i % 6)) & 0xff);
                }
            }
            // Settings.Secure.getString returns null when the entry is absent, so a missing value
            // and a failure look the same to callers.
            return Settings.Secure.getString(contentResolver, new String(chars));
        } catch (Exception e) {
            return null;
        }
    }
}
