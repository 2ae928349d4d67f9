/*
 * Static helpers shared by the fetchers: package and content-provider presence checks, a
 * reflective system property read, a file existence check, a quiet close, and a hex digest of an
 * app's first signing certificate. These helpers swallow exceptions and report false, null or the
 * caller's default instead, so callers only need to test the return value.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;

public class PackageUtils {
    /**
     * Resolved once when the class loads; hashSignature passes it to MessageDigest.getInstance on
     * every call.
     */
    private final static String digestAlgorithm = decode(new char[]{}, "");

    private static String hashSignature(final Signature signature) {
        byte[] b = signature.toByteArray();
        try {
            MessageDigest digest = MessageDigest.getInstance(digestAlgorithm);
            byte[] digested = digest.digest(b);
            StringBuilder sb = new StringBuilder();
            for (byte by : digested) {
                // OR-ing with 0x100 forces a three-digit hex string, so substring(1, 3) keeps two
                // digits with any leading zero; for byte 0x0A, 0x0A | 0x100 is 0x10A, which gives
                // "10a" and then "0a".
                sb.append(Integer.toHexString((by & 0xFF) | 0x100).substring(
                        1, 3));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }


    public static String getSystemProperty(String propName, String defValue) {
        try {
            Class systemProperties = Class.forName(decode(new char[]{}, ""));
            Method get = systemProperties.getMethod(decode(new char[]{}, ""), String.class, String.class);
            // invoke is given the Class object as receiver, which a static method ignores; a
            // failed lookup or call returns defValue instead.
            return (String) get.invoke(systemProperties, propName, defValue);
        } catch (final Exception e) {
            return defValue;
        }
    }

    // 解码混淆的字符串
    private static String decode(char[] chars, String key) {
        int length = key.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > '\u00ff') {
                chars[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 160 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 96 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Catches Throwable rather than only IOException, so even Errors raised while
                // closing are dropped.
                closeable.close();
            } catch (Throwable th) {
            }
        }
    }


    public static boolean hasPackage(Context context, String packageName) {
        try {
            // getPackageInfo throws for an unknown package instead of returning null, so the catch
            // is the usual false path.
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            }
        } catch (final Exception t) {
        }
        return false;
    }

    public static boolean fileExists(String name) {
        try {
            File file = new File(name);
            return file.exists();
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean hasContentProvider(Context context, String name) {
        try {
            // resolveContentProvider looks up a provider authority and returns null when none is
            // registered, so that result and any exception both read as false.
            if (context.getPackageManager().resolveContentProvider(name, 0) != null) {
                return true;
            }
        } catch (final Exception t) {
        }
        return false;
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        try {
            // GET_SIGNATURES fills PackageInfo.signatures; a lookup failure returns null, which
            // getSignatureHash handles the same way as an empty array.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (final Exception t) {
            return null;
        }
    }

    public static String getSignatureHash(Context context, String packageName) {
        Signature[] signatures = getSignatures(context, packageName);
        // Only the first signature is hashed, so for a package with several signers the result
        // reflects signatures[0] alone.
        if (signatures != null && signatures.length > 0) return hashSignature(signatures[0]);
        return null;
    }
}
