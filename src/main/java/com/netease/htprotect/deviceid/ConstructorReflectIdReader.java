/*
 * Loads a class by a name produced by decode and builds an instance through its declared
 * constructor that takes a Context. It then calls a method, also named by decode, on that instance
 * with the same Context and returns the String result. Any reflective failure, failed cast or
 * exception thrown by the target is swallowed, so callers receive null instead of an error.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ConstructorReflectIdReader {
    public static String readIdentifier(Context context) {
        String identifier = null;
        try {
            Class clz = Class.forName(decode(new char[]{}, ""));
            Constructor constructor = clz.getDeclaredConstructor(Context.class);
            // setAccessible lets a non-public constructor be used, and the method below gets the
            // same treatment before it is invoked.
            constructor.setAccessible(true);

            final String fetchMethodName = decode(new char[]{}, "");
            Method method = clz.getDeclaredMethod(fetchMethodName, Context.class);
            method.setAccessible(true);
            // The instance is created only after both members are resolved, so a missing method
            // fails before any constructor code runs.
            Object fetcher = constructor.newInstance(context);
            identifier = (String) method.invoke(fetcher, context);
        } catch (Exception ignore) {
        }
        return identifier;
    }

    private static String decode(char[] chars, String key) {
        char[] au = chars;
        String s = key;
        final int length = s.length();
        // Each char is rewritten in place. Chars above 0xff only have the low byte of the cyclic
        // key char XORed in, and the rest go through the byte pipeline below.
        for (int i = 0; i < au.length; ++i) {
            if (au[i] > 0xff) {
                au[i] ^= s.charAt(i % length) & 0xff;
            } else {
                // (c << 7 | c >> 1) & 0xff rotates the low byte right by one bit, so 0x03 becomes
                // 0x81.
                int j = (au[i] << 7 | au[i] >> 1) & 0xff;
                int t;
                t = i;
                j = ((j + t & 0xff) ^ t) & 0xff;
                j = (j + 0xc3) & 0xff; // 0xc3 = 195
                t = j;
                // The two shifted halves never overlap, so XOR acts as OR here and this is another
                // one-bit right rotation. The later <<5 | >>3 step rotates right by three.
                j = (t << 7 & 0xff ^ t >> 1 & 0xff) & 0xff;
                j = (j - 0x3d) & 0xff; // 0x3d = 61
                t = j;
                j = (t << 5 & 0xff | t >> 3 & 0xff) & 0xff;
                au[i] = (char)((j ^ s.charAt(i % length)) & 0xff);
            } // if&else
        }
        return new String(au);
    }
}
