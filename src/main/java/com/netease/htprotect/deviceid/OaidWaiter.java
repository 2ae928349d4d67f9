/*
 * Collects the two asynchronous answers of the OAID service into one shared OaidInfo: one callback
 * fills in the identifier and the other fills in the limit flag. Each call counts readyLatch down,
 * so a thread awaiting it wakes once both have answered. oaidInfo must be set before the callbacks
 * are registered, because answers that arrive while it is null are discarded.
 */
package com.netease.htprotect.deviceid;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;

public final class OaidWaiter {
    public final OaidIdCallback idCallback = new OaidIdCallback();

    /**
     * Only resultType 0 counts as success, but every call still counts the latch down in finally.
     */
    public final class OaidIdCallback extends OaidCallback.Stub {
        @Override
        public final void onResult(int resultType, long longResult, boolean boolResult, float floatResult, double doubleResult, String stringResult) {
        }

        @Override
        public final void onResultBundle(int resultType, Bundle data) {
            try {
                if (resultType == 0 && oaidInfo != null) {
                    oaidInfo.oaid = data.getString("oa_id_flag");
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    readyLatch.countDown();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final LimitStateCallback limitCallback = new LimitStateCallback();

    public final class LimitStateCallback extends OaidCallback.Stub {
        @Override
        public final void onResult(int resultType, long longResult, boolean boolResult, float floatResult, double doubleResult, String stringResult) {
        }

        @Override
        public final void onResultBundle(int resultType, Bundle data) {
            try {
                if (resultType == 0) {
                    if (oaidInfo != null) {
                        oaidInfo.limited = data.getBoolean("oa_id_limit_state");
                    }

                    // This return still passes through finally, so the latch is counted down on
                    // success as well as on failure.
                    return;
                }
            } catch (Exception ignored) {
            } finally {
                try {
                    readyLatch.countDown();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public SettingsOaidReader.OaidInfo oaidInfo;
    /**
     * The count of two matches the two callbacks. Counting down further once it reaches zero has
     * no effect.
     */
    public final CountDownLatch readyLatch = new CountDownLatch(2);
}
