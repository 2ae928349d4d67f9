/*
 * Looks up a 32-character identifier first in a Settings.Global entry and, failing that, by
 * reflectively calling a no-argument method on a system service; any other length, a null or an
 * exception gives null.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class SettingsIdProvider {
    public static String getIdentifier(Context context) {
        try {
            String settingName = decodeString(new char[]{}, "");
            String identifier1 = Settings.Global.getString(context.getContentResolver(), settingName);
            // Only a 32-character value counts as a valid identifier
            if (!TextUtils.isEmpty(identifier1) && identifier1.length() == 32) {
                return identifier1;
            }
            // Reached when the setting is absent, empty or the wrong length.
            Object identifierManager = context.getSystemService(decodeString(new char[]{}, ""));
            if (identifierManager == null) {
                return null;
            }
            // Unlike KeyguardIdProvider, this code makes no setAccessible call, so invoke throws
            // IllegalAccessException for a non-public method and the catch returns null.
            Method method = identifierManager.getClass().getDeclaredMethod(decodeString(new char[]{}, ""), (Class[]) null);
            String identifier2 = (String) method.invoke(identifierManager, new Object[0]);
            // The fallback keeps the same 32-character rule as the settings value.
            if (identifier2 == null || identifier2.length() != 32) {
                return null;
            }
            return identifier2;
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes an obfuscated string in place using the given key
    private static String decodeString(char[] cArr, String str) {
        // In-place decoder with the same structure as the other providers' but its own constants;
        // cArr is overwritten and returned as a String.
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % length) & 255)) & 65535);
            } else {
                int mixed = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 253) & 255;
                int rotated = (((((mixed << 7) & 255) ^ ((mixed >> 1) & 255)) & 255) - 3) & 255;
                cArr[i] = (char) ((((((rotated << 5) & 255) | ((rotated >> 3) & 255)) & 255) ^ str.charAt(i % length)) & 255);
            }
        }
        return new String(cArr);
    }
}
