/*
 * Handles the broadcast that OaidHelper registers for. It first checks that the broadcast is
 * addressed to this app, then expires the matching cache entry in the OaidHelper singleton so the
 * next getOaid call for it queries the provider again.
 */
package com.netease.htprotect.deviceid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public final class OaidReceiver extends BroadcastReceiver {

    /**
     * Same steps as OaidHelper.decryptString but with constants 103 and 153 in place of 118 and
     * 138, so the two routines do not give the same output for the same input.
     */
    private static String decryptString(char[] value, String key) {
        int keyLen = key.length();
        for (int i = 0; i < value.length; i++) {
            char c = value[i];
            if (c > 255) {
                value[i] = (char) ((c ^ 0x00FF & key.charAt((i % keyLen))) & 0xFFFF);
            } else {
                char b = (char) ((((((c << 7) | (c >> 1)) & 0xFF) + i) ^ i) & 0xFF);
                char a = (char) ((b + 103 & 0xFF));
                char p = (char) (((a << 7 ^ a >> 1) & 0xFF));
                char l = (char) ((p - 153 & 0xFF));
                char a1 = (char) (((l << 5 | l >> 3) & 0xFF));
                char k = (char) ((a1 ^ key.charAt((i % keyLen))) & 0xFF);
                value[i] = k;
            }
        }
        return new String(value);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        boolean isValid = false;
        // Scope extra: 1 requires a single named package to equal ours, and 2 requires our package
        // to be in a list. Any other value, including 0 when the extra is absent, accepts the
        // broadcast.
        switch (intent.getIntExtra(OaidReceiver.decryptString(new char[]{}, ""), 0)) {
            case 1:
                isValid = TextUtils.equals(intent.getStringExtra(OaidReceiver.decryptString(new char[]{}, "")), context.getPackageName());
                break;

            case 2:
                ArrayList<String> packageList = intent.getStringArrayListExtra(OaidReceiver.decryptString(new char[]{}, ""));
                isValid = packageList != null && packageList.contains(context.getPackageName());
                break;

            default:
                isValid = true;
        }

        if (!isValid) {
            return;
        }

        // An unmatched or missing type leaves every entry unchanged.
        String type = intent.getStringExtra(OaidReceiver.decryptString(new char[]{}, ""));
        OaidHelper helper = OaidHelper.getInstance();
        CacheEntry entry = null;
        if (OaidReceiver.decryptString(new char[]{}, "").equals(type)) {
            entry = helper.vaidCache;
        } else if (OaidReceiver.decryptString(new char[]{}, "").equals(type)) {
            entry = helper.aaidCache;
        } else if (OaidReceiver.decryptString(new char[]{}, "").equals(type)) {
            entry = helper.msaCache;
        } else if (OaidReceiver.decryptString(new char[]{}, "").equals(type)) {
            entry = helper.oaidCache;
        }

        if (entry != null) {
            // Zero is never greater than System.currentTimeMillis(), so getOaid treats the entry
            // as expired and queries again instead of returning the stored value.
            entry.expiry = 0;
        }
    }
}
