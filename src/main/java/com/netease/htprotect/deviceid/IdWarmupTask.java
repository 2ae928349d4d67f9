/*
 * Wraps OaidHelper2.queryOaidFromVendor in a Runnable and swallows its exceptions, so a failure
 * cannot escape into the thread that runs it.
 */
package com.netease.htprotect.deviceid;

import android.content.Context;

final class IdWarmupTask implements Runnable {
    final Context context;

    IdWarmupTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            OaidHelper2.queryOaidFromVendor(context);
        } catch (Exception e) {
        }
    }
}
