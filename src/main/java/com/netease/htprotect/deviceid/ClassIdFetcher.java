/*
 * Fetches an id string by binding to a service, and returns null unless a decoded package is
 * installed. It binds to a decoded class in that package, waits a bounded time for the binder that
 * BinderServiceConnection hands over through its queue, and asks the IdInfoService interface for
 * the id. Every failure yields null instead of an exception, and the binding is released once the
 * call ends.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.TimeUnit;

public final class ClassIdFetcher {
    public static String fetchIdFromClass(Context context) {
        String id = null;
        try {
            if (!PackageUtils.hasPackage(context, decode(new char[]{}, ""))) {
                return null;
            }
            Intent intent = new Intent();
            intent.setClassName(decode(new char[]{}, ""), decode(new char[]{}, ""));
            BinderServiceConnection connection = new BinderServiceConnection();
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    // The consumed flag lets the connection's queue be read only once; a second
                    // read throws, and the catch below absorbs that.
                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }
                    connection.consumed = true;
                    // poll blocks this thread for up to timeoutMillis and returns null on timeout;
                    // any exception from the next call is swallowed, so id stays null and the
                    // unbind below still runs.
                    IBinder service = connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS);
                    id = IdInfoService.Stub.asInterface(service).getId();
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

    // Decodes an obfuscated string in place using the given key.
    private static String decode(char[] chars, String pwd) {
        int len = pwd.length();
        for (int j = 0; j < chars.length; j++) {
            char s = chars[j];
            if (s > '\u00ff') {
                // Because & binds tighter than ^, a character above 0xFF is XORed only with the
                // low byte of the key character at j % len.
                chars[j] = (char) ((s ^ 0xff & pwd.charAt(j % len)) & 0xffff);
            } else {
                // Smaller characters are mixed one byte at a time: rotate right by one, add j, XOR
                // j, then add a constant, each step masked to 0xFF.
                int rotated = ((((s << 7 | s >> 1) & 0xff) + j & 0xff ^ j) & 0xff) + 44 & 0xff;
                int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 212 & 0xff;
                chars[j] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff ^ pwd.charAt(j % len)) & 0xff);
            }
        }
        return new String(chars);
    }
}
