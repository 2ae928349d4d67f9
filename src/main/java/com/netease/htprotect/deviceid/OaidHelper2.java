/*
 * Fetches the device's OAID and its tracking-limit flag by trying up to three sources in turn: two
 * Settings.Global keys, then a vendor content provider, then a bound vendor service. getOaid
 * enters through getOaidFromSettings, which answers directly only when both settings values are
 * non-empty. Otherwise queryOaidFromVendor uses the provider when its package passes
 * isProviderTrusted and the vendor metadata version is at least 30462100, and uses the service in
 * all other cases. Provider failures give defaultId marked limited, while service failures give
 * null. The keys, defaultId, the provider Uri and the shared executor are all built once in the
 * static initializer through decodeString.
 */
package com.netease.htprotect.deviceid;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class OaidHelper2 {

    private static final String settingsIdKey;
    private static final String settingsLimitKey;
    public static final String defaultId;
    /**
     * With a core size of zero, tasks wait in the 2048-slot queue and run on one worker; more
     * threads, up to three, start only once the queue is full. Tasks beyond that are dropped
     * silently by DiscardPolicy, and idle threads exit after 60 seconds.
     */
    public static final ThreadPoolExecutor executor;
    static final Uri providerUri;

    static {
        settingsIdKey = decodeString(new char[]{}, "");
        settingsLimitKey = decodeString(new char[]{}, "");
        defaultId = decodeString(new char[]{}, "");
        executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(2048), new ThreadPoolExecutor.DiscardPolicy());
        providerUri = new Uri.Builder().scheme(decodeString(new char[]{}, ""))
            .authority(decodeString(new char[]{}, ""))
            .path(decodeString(new char[]{}, ""))
            .build();
    }

    /**
     * Only the identifier is passed on and the limit flag is dropped; null means every source
     * failed.
     */
    public static String getOaid(Context context) {
        OaidResult result = getOaidFromSettings(context);
        return result == null ? null : result.oaid;
    }

    /**
     * Overwrites data in place and wraps it in a new String, so the caller's array is changed. A
     * char above 0xFF is XORed with the low byte of key.charAt(i % keyLen) and keeps its high
     * byte. Any other char is turned into a new byte by a fixed chain of byte steps.
     */
    public static String decodeString(char[] data, String key) {
        final int step = 7;
        final int xorH = 41;
        final int xorE = 215;

        int keyLen = key.length();
        for (int i = 0; i < data.length; ++i) {
            int data_i = data[i];
            if (data_i > 0xFF) {
                int key_i = key.charAt(i % keyLen);
                int ret = data_i ^ (0xff & key_i);
                data[i] = (char) (ret & 0xFFFF);
            } else {
                // 字符解密
                int ret1 = data_i;
                // This is an 8-bit rotate right by one. Example for char 0x02 at index 0 with key
                // char 65: the rotate gives 1, the +i and ^i steps keep it at 1, +41 gives 42, the
                // next rotate gives 21, minus 215 mod 256 gives 62, rotate right by 3 gives 199,
                // and XOR 65 gives 134.
                ret1 = ((ret1 << step) & 0xFF) | ((ret1 >> 1) & 0xFF);
                ret1 = (ret1 + i) & 0xFF;
                ret1 = ret1 ^ i; // 混淆
                ret1 += xorH;
                ret1 &= 0xFF;

                // XOR works the same as OR here because the two shifted parts never share a bit,
                // so this is another rotate right by one.
                ret1 = ((ret1 << step) & 0xFF) ^ ((ret1 >> 1) & 0xFF);
                ret1 = (ret1 - xorE) & 0xFF;

                ret1 = ((ret1 << 5) & 0xFF) | ((ret1 >> 3) & 0xFF);
                int key_i = key.charAt(i % keyLen);
                ret1 = (ret1 ^ key_i) & 0xFF;
                data[i] = (char)ret1;
            }
        }

        return new String(data);
    }

    /**
     * Accepts the Uri only when its authority resolves to an installed provider whose package
     * either has the same signature as this app or carries FLAG_SYSTEM. A missing authority,
     * provider, ApplicationInfo or package name gives false, and so does any exception.
     */
    private static boolean isProviderTrusted(Context ctx, Uri uri) {
        if (ctx == null || uri == null) {
            return false;
        }
        try {
            String auth = uri.getAuthority();
            if (auth == null) {
                return false;
            }
            PackageManager pm = ctx.getPackageManager();
            ProviderInfo provider = pm.resolveContentProvider(auth, 0);
            if (provider == null) {
                return false;
            }
            ApplicationInfo appInfo = provider.applicationInfo;
            if (appInfo == null) {
                return false;
            }
            String providerPkgName = appInfo.packageName;
            if (TextUtils.isEmpty(providerPkgName)) {
                return false;
            }
            if (pm.checkSignatures(ctx.getPackageName(), providerPkgName) != PackageManager.SIGNATURE_MATCH) {
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    final static class VendorOaidChecker {
        /**
         * Returns null for an empty name, a null context, a null PackageManager or any lookup
         * exception such as NameNotFoundException. Callers use it only as a test for whether the
         * package is installed.
         */
        private static PackageInfo getPackageInfoSafe(Context context, String pkg) {
            if (!TextUtils.isEmpty(pkg)) {
                if (context != null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        return (pm != null) ? pm.getPackageInfo(pkg, PackageManager.GET_META_DATA) : null;
                    } catch (Exception ignored) {
                    }
                }
            }
            return null;
        }

        // Picks the package of the first installed vendor, falling back to a default one.
        public static String getVendorPackage(Context ctx) {
            // Candidates are checked in a fixed order, so the first installed one wins. The last
            // return is given without any install check, so PackageManager lookups on it later can
            // throw NameNotFoundException.
            if (getPackageInfoSafe(ctx, decodeString(new char[]{}, "")) != null) {
                return decodeString(new char[]{}, "");
            }
            if (getPackageInfoSafe(ctx, decodeString(new char[]{}, "")) != null) {
                return decodeString(new char[]{}, "");
            }
            if (getPackageInfoSafe(ctx, decodeString(new char[]{}, "")) != null) {
                return decodeString(new char[]{}, "");
            }
            return decodeString(new char[]{}, "");
        }
    }


    /**
     * Holds the identifier together with its limit flag. The oaid field can be null when the
     * service itself returns null.
     */
    final static class OaidResult {
        final String oaid;
        private final boolean limited;

        public OaidResult(String oaid, boolean limited) {
            this.oaid = oaid;
            this.limited = limited;
        }
    }

    /**
     * Settings count as a hit only when both values are non-empty. The limit string goes through
     * Boolean.parseBoolean, so anything other than a case-insensitive "true" means not limited.
     * Any throwable here falls through to the vendor query.
     */
    private static OaidResult getOaidFromSettings(final Context context) {
        try {
            ContentResolver cr = context.getContentResolver();

            String id = Settings.Global.getString(cr, settingsIdKey);
            String limitString = Settings.Global.getString(cr, settingsLimitKey);

            if (!TextUtils.isEmpty(id)) {
                if (!TextUtils.isEmpty(limitString)) {
                    // The warm-up task is queued before the result returns. If the executor's
                    // queue is full, the task is discarded without error.
                    OaidHelper2.executor.execute(new IdWarmupTask(context));

                    return new OaidResult(id, Boolean.parseBoolean(limitString));
                }
            }
        } catch (Throwable ignored) {
        }

        return queryOaidFromVendor(context);
    }

    /**
     * getVersionCode returns -1 on any failure, so an unreadable version always selects the
     * service path.
     */
    static OaidResult queryOaidFromVendor(Context context) {
        if (isProviderTrusted(context, providerUri) && getVersionCode(context) >= 30462100) {
            return queryOaidFromProvider(context);
        }
        return queryOaidFromService(context);
    }

    /**
     * Reads a metadata entry from the package chosen by getVendorPackage and parses its toString()
     * as an int, so both an Integer 30462100 and a String "30462100" yield 30462100. It returns -1
     * for a null context, a missing package, missing metadata or a missing key, and for a
     * non-numeric value, since NumberFormatException is caught as a Throwable.
     */
    static int getVersionCode(Context ctx) {
        if (ctx == null) {
            return -1;
        }
        try {
            String vendorPackage = VendorOaidChecker.getVendorPackage(ctx);
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(vendorPackage, PackageManager.GET_META_DATA);
            BaseBundle data = ai.metaData;

            if (data != null) {
                Object ret = data.get(decodeString(new char[]{}, ""));
                if (ret != null) {
                    return Integer.parseInt(ret.toString());
                }
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }

    static OaidResult queryOaidFromProvider(Context ctx) {
        // The guards repeat those in queryOaidFromVendor, so a direct call also never queries a
        // provider that fails the version or trust check.
        if (ctx == null || providerUri == null || getVersionCode(ctx) < 30462100) {
            return new OaidResult(defaultId, true);
        }
        if (!isProviderTrusted(ctx, providerUri)) {
            return new OaidResult(defaultId, true);
        }

        Cursor c = null;
        try {
            ContentResolver cr = ctx.getContentResolver();
            c = cr.query(providerUri, null, null, null, null);
            if (c != null) {
                // Only the first row is read. A missing column makes getColumnIndexOrThrow throw;
                // that case, an empty cursor and any other failure all end in defaultId marked
                // limited.
                if (c.moveToFirst()) {
                    int idIndex = c.getColumnIndexOrThrow(decodeString(new char[]{}, ""));
                    int limitIndex = c.getColumnIndexOrThrow(decodeString(new char[]{}, ""));
                    String oaid = c.getString(idIndex);
                    String limit = c.getString(limitIndex);
                    // The id is marked limited if it equals defaultId ignoring case, even when the
                    // limit column says false.
                    return new OaidResult(oaid, defaultId.equalsIgnoreCase(oaid) || Boolean.parseBoolean(limit));
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs on every path, including the early return inside the try.
            PackageUtils.closeQuietly(c);
        }
        return new OaidResult(defaultId, true);
    }

    static OaidResult queryOaidFromService(Context ctx) {
        String vendorPackage = VendorOaidChecker.getVendorPackage(ctx);
        try {
            PackageManager pm = ctx.getPackageManager();
            // Serves only as an existence check: an uninstalled package throws
            // NameNotFoundException, which returns null before any bind. Other exceptions thrown
            // outside the inner try propagate to the caller.
            pm.getPackageInfo(vendorPackage, PackageManager.GET_META_DATA);

            Intent intent = new Intent(decodeString(new char[]{}, ""));
            intent.setPackage(VendorOaidChecker.getVendorPackage(ctx));

            BinderServiceConnection conn = new BinderServiceConnection();

            OaidResult result = null;
            if (ctx.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
                try {
                    // consumed allows only one take from the connection's binder queue.
                    if (conn.consumed) {
                        throw new IllegalStateException();
                    } else {
                        conn.consumed = true;
                        // Waits up to the connection's timeout, and poll returns null if nothing
                        // arrives in time. Any exception in this block is swallowed and leaves
                        // result null.
                        IBinder binder = conn.binderQueue.poll(conn.timeoutMillis, TimeUnit.MILLISECONDS);
                        OaidService service = OaidService.Stub.asInterface(binder);

                        result = new OaidResult(service.getIdentifier(), service.isTrackingLimited());
                    }
                } catch (Exception ignored) {
                } finally {
                    try {
                        // Unbinding runs on every path that bound successfully, whether or not a
                        // result was read, and its own failures are ignored.
                        ctx.unbindService(conn);
                    } catch (Exception ignored) {
                    }
                }
            }
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}
