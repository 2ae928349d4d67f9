/*
 * Reads an id from a content provider, but only when a system property read through PackageUtils
 * equals a decoded value. It then queries a decoded URI, takes one column from the first row, and
 * closes the cursor on every path. An empty or missing id, an empty cursor or any exception all
 * give null.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ProviderIdReader {
    public static String getProviderId(Context context) {
        String property = PackageUtils.getSystemProperty(decode(new char[]{}, ""), decode(new char[]{}, ""));
        // Calling equals on the decoded literal means a null property simply fails the check
        // instead of throwing.
        if (!decode(new char[]{}, "").equals(property)) {
            return null;
        }
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(decode(new char[]{}, ""));
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the column is absent; the catch below then
                // closes the cursor and the method returns null.
                String id = cursor.getString(cursor.getColumnIndexOrThrow(decode(new char[]{}, "")));
                PackageUtils.closeQuietly(cursor);
                // The cursor is already closed at this point, so the read value is checked after
                // the close.
                if (!TextUtils.isEmpty(id)) {
                    return id;
                }
                return null;
            }
            PackageUtils.closeQuietly(cursor);
            return null;
        } catch (Exception e) {
            PackageUtils.closeQuietly(cursor);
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
                // This follows the same byte mix as the other decoders, with its own add and
                // subtract constants.
                int rotated = ((((s << 7 | s >> 1) & 0xff) + j & 0xff ^ j) & 0xff) + 26 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 230 & 0xff;
                chars[j] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ pwd.charAt(j % len)) & 0xff);
            }
        }
        return new String(chars);
    }
}
