/*
 * Carries a value, a code and an expiry that are read together as one result.
 */
package com.netease.htprotect.deviceid;

final class CursorResult {
    String value;
    int code;
    long expiry;
}
