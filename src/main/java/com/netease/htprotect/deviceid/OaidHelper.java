/*
 * Reads device identifiers from a content provider and keeps each one in a CacheEntry with an
 * expiry time. getOaid serves a cached value until it expires; otherwise it queries the provider
 * with the entry's pkg as the selection argument and copies value, code and expiry into the entry.
 * Unless the code is 1000, it also registers an OaidReceiver once and re-checks provider support.
 * The receiver resets expiry through the shared singleton, which forces the next getOaid call to
 * query again.
 */
package com.netease.htprotect.deviceid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public class OaidHelper {
    /**
     * Null until isSupported first runs; after that it holds the last probe result.
     */
    public Boolean supported;
    /**
     * Registered at most once per helper, guarded by the lock on this in getOaid.
     */
    public BroadcastReceiver receiver;

    public CacheEntry oaidCache = new CacheEntry(OaidHelper.decryptString(new char[]{}, ""));
    public CacheEntry vaidCache = new CacheEntry(OaidHelper.decryptString(new char[]{}, ""));
    public CacheEntry aaidCache = new CacheEntry(OaidHelper.decryptString(new char[]{}, ""));
    public CacheEntry msaCache = new CacheEntry(OaidHelper.decryptString(new char[]{}, ""));

    //region singleton

    public volatile static OaidHelper instance;

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                // Second check under the lock stops two threads that both passed the unlocked
                // check from each creating an instance.
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }

        return instance;
    }

    //endregion

    //region 内部方法

    private static CursorResult parseCursor(Cursor cursor) {
        // Returned unchanged for a null or closed cursor, so callers get default fields rather
        // than null.
        CursorResult result = new CursorResult();
        if (cursor == null || cursor.isClosed()) {
            return result;
        }
        try {
            // Only the first row is read. A missing column gives index -1 and leaves that field at
            // its default, and an exception returns whatever was read so far.
            cursor.moveToFirst();

            int index = cursor.getColumnIndex(OaidHelper.decryptString(new char[]{}, ""));
            if (index >= 0) {
                result.value = cursor.getString(index);
            }
            int codeIndex = cursor.getColumnIndex(OaidHelper.decryptString(new char[]{}, ""));
            if (codeIndex >= 0) {
                result.code = cursor.getInt(codeIndex);
            }
            int expiryTimeMillisIndex = cursor.getColumnIndex(OaidHelper.decryptString(new char[]{}, ""));
            if (expiryTimeMillisIndex >= 0) {
                result.expiry = cursor.getLong(expiryTimeMillisIndex);
            }
        } catch (Exception e) {
            // 忽略
        }

        return result;
    }

    //endregion

    //region 公开方法

    public final String getOaid(Context context, CacheEntry entry) {
        if (entry == null) {
            return null;
        }

        // 如果缓存未过期，返回缓存的值
        if (entry.expiry > System.currentTimeMillis()) {
            return entry.value;
        }

        // Reached when expiry is at or before now; an entry reset to 0 by OaidReceiver always
        // lands here.
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(OaidHelper.decryptString(new char[]{}, ""));
            cursor = context.getContentResolver().query(uri, null, null, new String[]{entry.pkg}, null);

            if (cursor != null) {
                CursorResult result = parseCursor(cursor);

                // The entry is updated before the code is checked, so a non-1000 result also
                // becomes the cached value until its expiry.
                entry.value = result.value;
                entry.expiry = result.expiry;
                entry.code = result.code;

                // 结果码为 1000 时直接返回
                if (result.code == 1000) {
                    return result.value;
                }

                // 注册缓存失效广播
                synchronized (this) {
                    // Created and registered only on the first non-1000 result; later calls skip
                    // this block.
                    if (receiver == null) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(OaidHelper.decryptString(new char[]{}, ""));
                        receiver = new OaidReceiver();
                        // From API 33, a runtime receiver for broadcasts from other apps must
                        // declare itself exported, which the older overload cannot express. In
                        // both branches the permission argument limits senders to apps holding
                        // that permission.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            context.registerReceiver(receiver, filter, OaidHelper.decryptString(new char[]{}, ""), null);
                        } else {
                            context.registerReceiver(receiver, filter, OaidHelper.decryptString(new char[]{}, ""), null, Context.RECEIVER_EXPORTED);
                        }
                    }
                }
                // A false answer is probed again with ignoreCache, so a provider that has since
                // become available updates supported.
                if (!isSupported(context, false)) {
                    isSupported(context, true);
                }
                return result.value;
            } else {
                // A null cursor leaves the support flag read or computed, but the method still
                // returns null.
                isSupported(context, false);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached after a null cursor or any exception from the query or parsing.
        return null;
    }

    //endregion

    /**
     * 解密混淆字符串
     */
    private static String decryptString(char[] value, String key) {
        // Transforms value in place and builds the String from the same array, so the caller's
        // array is overwritten. Chars above 255 are XORed with the low byte of the key char. Other
        // chars go through byte rotations, an add and XOR of the index, fixed add and subtract
        // constants, and a final XOR with the key char. A non-empty value needs a non-empty key,
        // since each index is taken modulo the key length.
        int keyLen = key.length();
        for (int i = 0; i < value.length; i++) {
            char c = value[i];
            if (c > 255) {
                value[i] = (char) ((c ^ 0x00FF & key.charAt((i % keyLen))) & 0xFFFF);
            } else {
                char b = (char) ((((((c << 7) | (c >> 1)) & 0xFF) + i) ^ i) & 0xFF);
                char a = (char) ((b + 118 & 0xFF));
                char p = (char) (((a << 7 ^ a >> 1) & 0xFF));
                char l = (char) ((p - 138 & 0xFF));
                char a1 = (char) (((l << 5 | l >> 3) & 0xFF));
                char k = (char) ((a1 ^ key.charAt((i % keyLen))) & 0xFF);
                value[i] = k;
            }
        }
        return new String(value);
    }

    private boolean isSupported(Context context, boolean ignoreCache) {
        // Returns the stored answer unless ignoreCache forces a new probe; each path below writes
        // supported before returning.
        if (supported != null && !ignoreCache) {
            return supported;
        }

        if (context == null) {
            supported = false;
            return supported;
        }

        // Without that package installed there is no provider to query.
        if (!PackageUtils.hasPackage(context, OaidHelper.decryptString(new char[]{}, ""))) {
            supported = false;
            return supported;
        }

        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(OaidHelper.decryptString(new char[]{}, ""));
            cursor = context.getContentResolver().query(uri, null, null, new String[]{OaidHelper.decryptString(new char[]{}, "")}, null);
            if (cursor == null) {
                supported = false;
                return supported;
            }

            CursorResult result = parseCursor(cursor);
            // Support means the provider returned exactly the expected value; a null value
            // compares false.
            supported = OaidHelper.decryptString(new char[]{}, "").equals(result.value);
            return supported;
        } catch (Exception e) {
            supported = false;
            return supported;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
