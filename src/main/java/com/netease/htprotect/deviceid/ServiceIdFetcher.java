/*
 * Gets an id from a remote IdService over a binding: it binds to a decoded component with a
 * decoded action, waits a bounded time for the binder, then calls getId with this app's package
 * name, its signature hash and a decoded third argument. The method is synchronized on the class,
 * so only one binding is attempted at a time. It refuses to run on the main thread, and an empty
 * result or any failure becomes null.
 */
package com.netease.htprotect.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class ServiceIdFetcher {
    public static synchronized String fetchIdFromService(Context context) {
        // Android delivers ServiceConnection callbacks on the main thread, so blocking that thread
        // in poll would wait out the whole timeout without the binder ever arriving.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        String id = null;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decode(new char[]{}, ""), decode(new char[]{}, "")));
            intent.setAction(decode(new char[]{}, ""));
            BinderServiceConnection connection = new BinderServiceConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }
                    connection.consumed = true;
                    // On timeout poll returns null, and resolveId turns a null interface into a
                    // null id.
                    IBinder service = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    id = resolveId(IdService.Stub.asInterface(service), context);
                } catch (Exception e) {
                } catch (Throwable th) {
                    try {
                        context.unbindService(connection);
                    } catch (Exception e1) {
                    }
                    throw th;
                }
                context.unbindService(connection);
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Any exception from the remote call or from the signature hash lookup is swallowed, and an
     * empty reply is mapped to null, so callers see only null or a non-empty id.
     */
    private static String resolveId(IdService idService, Context context) {
        String id = null;
        if (idService == null) {
            return null;
        }
        try {
            String packageName = context.getPackageName();
            id = idService.getId(packageName, PackageUtils.getSignatureHash(context, packageName), decode(new char[]{}, ""));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return id;
    }

    // Decodes an obfuscated string in place using the given key.
    public static String decode(char[] chars, String pwd) {
        int len = pwd.length();
        for (int j = 0; j < chars.length; j++) {
            char s = chars[j];
            if (s > '\u00ff') {
                chars[j] = (char) ((s ^ 0xff & pwd.charAt(j % len)) & 0xffff);
            } else {
                // This uses the shared byte mix with this class's own constants; the method is
                // public, unlike most of the other decoders.
                int rotated = ((((s << 7 | s >> 1) & 0xff) + j & 0xff ^ j) & 0xff) + 233 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 23 & 0xff;
                chars[j] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ pwd.charAt(j % len)) & 0xff);
            }
        }
        return new String(chars);
    }
}
