/*
 * Fetches an identifier from a bound service by binding to it, waiting a bounded time for its
 * binder, and calling getOpenId through OpenIdInterface. The steps run in order: check that the
 * package is installed, build an explicit Intent, bind, take the binder from the connection's
 * queue, make the call, then unbind in finally. A missing package, a refused bind or any thrown
 * exception ends in null.
 */
package com.netease.htprotect.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public final class ServiceIdProvider {
    public static String getIdentifier(Context context) {
        try {
            if (!PackageUtils.hasPackage(context, decodeString(new char[]{}, ""))) {
                return null;
            }
            Intent intent = new Intent();
            intent.setAction(decodeString(new char[]{}, ""));
            // Setting both an action and a component makes the Intent explicit, which bindService
            // requires.
            intent.setComponent(new ComponentName(decodeString(new char[]{}, ""), decodeString(new char[]{}, "")));
            BinderServiceConnection connection = new BinderServiceConnection();
            try {
                // A false return means no matching service could be bound, so there is nothing to
                // wait for.
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return null;
                }
                try {
                    // The connection may only be consumed once
                    if (connection.consumed) {
                        throw new IllegalStateException();
                    }
                    connection.consumed = true;
                    // poll blocks for at most timeoutMillis while the connection delivers the
                    // binder; an interruption raises InterruptedException, which the catch below
                    // turns into null.
                    return OpenIdInterface.Stub.asInterface(connection.binderQueue.poll(connection.timeoutMillis, TimeUnit.MILLISECONDS)).getOpenId();
                } finally {
                    try {
                        // unbindService can throw if the binding is no longer registered, so its
                        // failure is swallowed to keep the result already computed.
                        context.unbindService(connection);
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    // Decodes an obfuscated string in place using the given key
    private static String decodeString(char[] cArr, String str) {
        // Same in-place decoder as the other providers but with its own two constants, so the
        // copies cannot be swapped between files.
        int length = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % length) & 255)) & 65535);
            } else {
                int mixed = ((((((((c << 7) | (c >> 1)) & 255) + i) & 255) ^ i) & 255) + 246) & 255;
                int rotated = (((((mixed << 7) & 255) ^ ((mixed >> 1) & 255)) & 255) - 10) & 255;
                cArr[i] = (char) ((((((rotated << 5) & 255) | ((rotated >> 3) & 255)) & 255) ^ str.charAt(i % length)) & 255);
            }
        }
        return new String(cArr);
    }
}
