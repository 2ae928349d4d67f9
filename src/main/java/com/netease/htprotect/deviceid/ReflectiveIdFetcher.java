/*
 * Reads an identifier from a system property, but only where a particular content provider
 * authority is registered. It returns null when the provider is absent and the empty default when
 * the property read fails.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;

public final class ReflectiveIdFetcher {

    /**
     * 用反射获取设备唯一性标识
     */
    public static String fetch(Context context) {
        if (!PackageUtils.hasContentProvider(context, decode(new char[]{}, ""))) return null;

        // Because the default is "", an empty result, not null, signals that the provider exists
        // but the property gave nothing.
        return PackageUtils.getSystemProperty(decode(new char[]{}, ""), "");
    }

    // 解码混淆的字符串
    private static String decode(char[] chars, String key) {
        int length = key.length();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c > '\u00ff') {
                chars[i] = (char) ((c ^ 0xff & key.charAt(i % length)) & 0xffff);
            } else {
                int rotated = ((((c << 7 | c >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 246 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 10 & 0xff;
                chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ key.charAt(i % length)) & 0xff);
            }
        }
        return new String(chars);
    }

}
