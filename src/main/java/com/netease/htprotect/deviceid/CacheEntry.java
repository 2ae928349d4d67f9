/*
 * Holds one package's cached value, with its expiry time and a code; only pkg is fixed when the
 * entry is built.
 */
package com.netease.htprotect.deviceid;

public final class CacheEntry {
    public final String pkg;
    public String value;
    public long expiry;
    public int code;

    public CacheEntry(String pkg) {
        this.pkg = pkg;
    }
}
