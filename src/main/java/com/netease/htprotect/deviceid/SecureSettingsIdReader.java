/*
 * Reads a string from Settings.Secure under a decoded key and accepts it only if it is non-empty,
 * exactly 36 characters long and different from one decoded value. Anything else, including an
 * exception from the lookup, gives null.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public final class SecureSettingsIdReader {
    public static String getSecureSettingsId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), decode(new char[]{}, ""));
            // TextUtils.isEmpty is checked first, so a null value returns before length() could be
            // called on it.
            if (TextUtils.isEmpty(id) || id.length() != 36 || decode(new char[]{}, "").equals(id)) {
                return null;
            }
            return id;
        } catch (Exception e) {
        }
        return null;
    }

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] chars, String pwd) {
        int len = pwd.length();
        for (int j = 0; j < chars.length; j++) {
            char s = chars[j];
            if (s > '\u00ff') {
                chars[j] = (char) ((s ^ 0xff & pwd.charAt(j % len)) & 0xffff);
            } else {
                // Only the two constants in this mix differ from the other decoders.
                int rotated = ((((s << 7 | s >> 1) & 0xff) + j & 0xff ^ j) & 0xff) + 18 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 238 & 0xff;
                chars[j] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ pwd.charAt(j % len)) & 0xff);
            }
        }
        return new String(chars);
    }
}
