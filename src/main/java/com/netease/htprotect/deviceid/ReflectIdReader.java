/*
 * Instantiates a class named by decode through its public no-argument constructor. It then calls a
 * public method, also named by decode, that takes a Context and returns a String. Any exception on
 * the way, including a failed cast, leaves the result null.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;

public final class ReflectIdReader {
    public static String readIdentifier(Context context) {
        String identifier = null;
        try {
            Class clz = Class.forName(decode(new char[]{}, ""));
            Object instance = clz.newInstance();
            final String fetchMethodName = decode(new char[]{}, "");
            // getMethod, unlike getDeclaredMethod, finds only public methods, and it includes
            // inherited ones.
            identifier = (String) clz.getMethod(fetchMethodName, Context.class).invoke(instance, context);
        } catch (Exception ignore) {
        }
        return identifier;
    }

    private static String decode(char[] chars, String key) {
        char[] au = chars;
        String s = key;
        final int length = s.length();
        for (int i = 0; i < au.length; ++i) {
            // Wide chars take only a key XOR, while chars up to 0xff go through the rotate, add
            // and XOR pipeline.
            if (au[i] > 0xff) {
                au[i] ^= s.charAt(i % length) & 0xff;
            } else {
                int j = (au[i] << 7 | au[i] >> 1) & 0xff;
                int t;
                t = i;
                j = ((j + t & 0xff) ^ t) & 0xff;
                // The pipeline matches the other decode methods here and differs only in the
                // constants added and subtracted.
                j = (j + 0xcf) & 0xff; // 0xcf = 207
                t = j;
                j = (t << 7 & 0xff ^ t >> 1 & 0xff) & 0xff;
                j = (j - 0x31) & 0xff; // 0x31 = 49
                t = j;
                j = (t << 5 & 0xff | t >> 3 & 0xff) & 0xff;
                au[i] = (char)((j ^ s.charAt(i % length)) & 0xff);
            } // if&else
        } // for
        return new String(au);
    }
}
