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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }
        String str = null;
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(decode(new char[]{}, ""), decode(new char[]{}, "")));
            intent.setAction(decode(new char[]{}, ""));
            BinderServiceConnection binderServiceConnection = new BinderServiceConnection();
            if (context.bindService(intent, binderServiceConnection, Context.BIND_AUTO_CREATE)) {
                try {
                    if (binderServiceConnection.consumed) {
                        throw new IllegalStateException();
                    }
                    binderServiceConnection.consumed = true;
                    IBinder take = binderServiceConnection.binderQueue.poll(binderServiceConnection.timeoutMillis, TimeUnit.MILLISECONDS);
                    str = resolveId(IdService.Stub.asInterface(take), context);
                } catch (Exception e) {
                } catch (Throwable th) {
                    try {
                        context.unbindService(binderServiceConnection);
                    } catch (Exception e2) {
                    }
                    throw th;
                }
                context.unbindService(binderServiceConnection);
            }
        } catch (Exception e4) {
        }
        return str;
    }

    private static String resolveId(IdService idService, Context context) {
        String str = null;
        if (idService == null) {
            return null;
        }
        try {
            String packageName = context.getPackageName();
            str = idService.getId(packageName, PackageUtils.getSignatureHash(context, packageName), decode(new char[]{}, ""));
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str;
    }

    // Decodes an obfuscated string in place using the given key.
    public static String decode(char[] chars, String pwd) {
        int len = pwd.length();
        for (int j = 0; j < chars.length; j++) {
            char s = chars[j];
            if (s > '\u00ff') {
                chars[j] = (char) ((s ^ 0xff & pwd.charAt(j % len)) & 0xffff);
            } else {
                int rotated = ((((s << 7 | s >> 1) & 0xff) + j & 0xff ^ j) & 0xff) + 233 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 23 & 0xff;
                chars[j] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ pwd.charAt(j % len)) & 0xff);
            }
        }
        return new String(chars);
    }
}
