/*
 * Passes the binder from the connection callback to another thread through a one-slot queue,
 * alongside a consumed flag and a 2000 millisecond limit held as plain fields.
 */
package com.netease.htprotect.deviceid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class BinderServiceConnection implements ServiceConnection {
    boolean consumed = false;
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    long timeoutMillis = 2000;

    public BinderServiceConnection() {}

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // put blocks while the single slot is full, so a second connection waits until the
            // first binder has been taken.
            binderQueue.put(service);
        } catch (InterruptedException e) {
            // interrupted while queueing; the waiting side times out
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Service already disconnected, just ignore it.
    }
}
