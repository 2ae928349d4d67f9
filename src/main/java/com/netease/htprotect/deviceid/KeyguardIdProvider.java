/*
 * Reads an identifier string by reflectively calling a no-argument method on the KeyguardManager
 * system service, returning null when the service is missing or any step fails.
 */
package com.netease.htprotect.deviceid;

import android.app.KeyguardManager;
import android.content.Context;

import java.lang.reflect.Method;

public final class KeyguardIdProvider {
    public static String getIdentifier(Context context) {
        try {
            // A service of another type makes the cast throw ClassCastException, which the catch
            // turns into null.
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(decodeString(new char[]{}, ""));
            if (keyguardManager != null) {
                Method method = keyguardManager.getClass().getDeclaredMethod(decodeString(new char[]{}, ""), (Class[]) null);
                // setAccessible lets invoke reach a method that is not public; without it such a
                // call would throw IllegalAccessException and yield null.
                method.setAccessible(true);
                return (String) method.invoke(keyguardManager, new Object[0]);
            }
        } catch (Exception e) {
        }
        return null;
    }

    // Decodes an obfuscated string in place using the given key
    private static String decodeString(char[] cArr, String str) {
        // Rewrites cArr in place and returns it as a String; characters above 255 are XORed with
        // the low byte of the matching key character, the others run through a fixed byte-level
        // mix. The key must be non-empty whenever cArr has elements, because i % length divides by
        // its length.
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % length) & 255)) & 65535);
            } else {
                int mixed = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 252) & 255;
                int rotated = (((((mixed << 7) & 255) ^ ((mixed >> 1) & 255)) & 255) - 4) & 255;
                cArr[i] = (char) ((((((rotated << 5) & 255) | ((rotated >> 3) & 255)) & 255) ^ str.charAt(i % length)) & 255);
            }
        }
        return new String(cArr);
    }
}
