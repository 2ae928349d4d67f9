/*
 * Tests on Robolectric how the OAID readers obtain an identifier: OaidHelper's provider cache and
 * broadcast receiver, SettingsOaidReader's settings lookup with a vendor-service fallback, and
 * OaidHelper2's choice among the global setting, a trusted provider and the vendor service. A
 * StandInDevice built per test installs packages, serves provider rows and the vendor binder, and
 * sends broadcasts, while VendorServices supplies that binder. Readers that block are called
 * through BoundServiceReadersTest.onWorker, which hands back their result. OaidHelper's singleton
 * is reset before each test because it keeps caches and a receiver between calls.
 */
package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInDevice;
import standin.VendorServices;

@RunWith(RobolectricTestRunner.class)
public class OaidReadersTest {
    // the provider's one column holds the value, its result code and its expiry time (far ahead)
    private static final long OAID_1 = 4_102_444_800_001L;
    /**
     * Differs from OAID_1 by one, so an assertion can tell whether the helper queried the provider
     * again or answered from its cache.
     */
    private static final long OAID_2 = 4_102_444_800_002L;

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDevice device = new StandInDevice(app);
    /**
     * Built on the same device, so identifiers given with giveIdentifier are what its binders hand
     * out.
     */
    private final VendorServices services = new VendorServices(device);
    private OaidHelper helper;

    @Before
    public void newHelper() {
        // Clearing the static instance makes getInstance build a new helper with empty caches and
        // no receiver; otherwise a cache filled by one test would answer the next.
        OaidHelper.instance = null;
        helper = OaidHelper.getInstance();
    }

    private String oaidFromHelper() {
        // Passes the helper's own vaidCache, the cache the tests inspect after the call.
        return helper.getOaid(app, helper.vaidCache);
    }

    /**
     * Counts registered receivers that are OaidReceiver instances, showing the helper registers
     * one at most once across calls and none when it returns at once.
     */
    private int oaidReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            count += wrapper.broadcastReceiver instanceof OaidReceiver ? 1 : 0;
        }
        return count;
    }

    @Test
    public void oaidHelperCachesTheProvidersValueUntilItsExpiry() {
        // The one column carries the value, and the helper stores it as both cache value and cache
        // expiry.
        device.serveRow(Uri.parse(StandInDevice.VENDOR), OAID_1);
        assertEquals(String.valueOf(OAID_1), oaidFromHelper());
        assertEquals(String.valueOf(OAID_1), helper.vaidCache.value);
        assertEquals(OAID_1, helper.vaidCache.expiry);

        // A new row is served, yet the call must still return OAID_1 because the cached expiry
        // lies ahead; two calls leave one receiver registered.
        device.serveRow(Uri.parse(StandInDevice.VENDOR), OAID_2);
        assertEquals(String.valueOf(OAID_1), oaidFromHelper());
        assertEquals(1, oaidReceivers());
    }

    @Test
    public void oaidHelperReturnsAtOnceOnResultCode1000() {
        // With 1000 in the column the helper returns at once, records code 1000 and neither keeps
        // nor registers a receiver.
        device.serveRow(Uri.parse(StandInDevice.VENDOR), 1000L);
        assertEquals("1000", oaidFromHelper());
        assertEquals(1000, helper.vaidCache.code);
        assertNull(helper.receiver);
        assertEquals(0, oaidReceivers());
    }

    @Test
    public void anUntargetedBroadcastExpiresTheMatchingCacheAndTheNextCallQueriesAgain() {
        device.serveRow(Uri.parse(StandInDevice.VENDOR), OAID_1);
        assertEquals(String.valueOf(OAID_1), oaidFromHelper());
        // Giving oaidCache an expiry adds a second cache, so the test can show that the broadcast
        // clears only the matching one.
        helper.oaidCache.expiry = OAID_1;

        // The broadcast must zero vaidCache's expiry and leave oaidCache's, and the next call then
        // reads the new row and returns OAID_2 with still one receiver.
        device.broadcast(new Intent().putExtra(StandInDevice.VENDOR, StandInDevice.VENDOR));
        assertEquals(0, helper.vaidCache.expiry);
        assertEquals(OAID_1, helper.oaidCache.expiry);
        device.serveRow(Uri.parse(StandInDevice.VENDOR), OAID_2);
        assertEquals(String.valueOf(OAID_2), oaidFromHelper());
        assertEquals(1, oaidReceivers());
    }

    @Test
    public void broadcastsTargetedAtAPackageTheyDoNotNameChangeNothing() {
        device.serveRow(Uri.parse(StandInDevice.VENDOR), OAID_1);
        oaidFromHelper();
        // Integer extras 1 and 2, and a package list naming only other.app, must each leave
        // vaidCache's expiry at OAID_1.
        device.broadcast(new Intent().putExtra(StandInDevice.VENDOR, 1));
        device.broadcast(new Intent().putExtra(StandInDevice.VENDOR, 2));
        device.broadcast(new Intent().putStringArrayListExtra(StandInDevice.VENDOR, new ArrayList<>(Arrays.asList("other.app"))));
        assertEquals(OAID_1, helper.vaidCache.expiry);
    }

    @Test
    public void settingsOaidReaderReadsTheGlobalOrSecureSettings() {
        // A Secure value is returned while Global holds none; once Global holds one, it wins over
        // Secure.
        Settings.Secure.putString(app.getContentResolver(), StandInDevice.VENDOR, "true");
        assertEquals("true", SettingsOaidReader.getOaid(app));
        Settings.Global.putString(app.getContentResolver(), StandInDevice.VENDOR, "global-oaid");
        assertEquals("global-oaid", SettingsOaidReader.getOaid(app));
    }

    @Test
    public void settingsOaidReaderFallsBackToTheVendorServiceThroughItsCallbacks() throws Exception {
        // The vendor is installed and its binder served, but until its service is declared the
        // reader returns null.
        device.installVendor(false, null);
        device.serve(services.oaidService());
        assertNull(BoundServiceReadersTest.onWorker(() -> SettingsOaidReader.getOaid(app)));
        device.declareVendorService();
        for (String id : Arrays.asList("oaid-1", "oaid-2")) {
            device.giveIdentifier("oaid", app.getPackageName(), id);
            // Timed so the check below shows the answer came from the callbacks, not from the
            // timeout.
            long start = System.currentTimeMillis();
            assertEquals(id, BoundServiceReadersTest.onWorker(() -> SettingsOaidReader.getOaid(app)));
            // both callbacks answered: the reader does not wait out its 3 s timeout
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
    }

    @Test
    public void oaidHelper2ReadsTheGlobalSettingAndItsWarmUpQueriesTheVendorOnce() throws Exception {
        device.installVendor(false, null);
        device.serve(services.oaidService());
        // Tasks finished before the call, so the wait can spot the warm-up task getOaid submits.
        long done = OaidHelper2.executor.getCompletedTaskCount();
        Settings.Global.putString(app.getContentResolver(), StandInDevice.VENDOR, "global-oaid");
        assertEquals("global-oaid", OaidHelper2.getOaid(app));

        // Polls up to 5 s for a task to finish, then waits 300 ms more so a second task would also
        // show.
        long deadline = System.currentTimeMillis() + 5000;
        while (OaidHelper2.executor.getCompletedTaskCount() == done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        // Exactly one task ran, nothing is running or queued, and the warm-up unbound its one
        // service connection.
        assertEquals(done + 1, OaidHelper2.executor.getCompletedTaskCount());
        assertEquals(0, OaidHelper2.executor.getActiveCount() + OaidHelper2.executor.getQueue().size());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void oaidHelper2ReadsATrustedProviderOfARecentVendor() throws Exception {
        // Version 30462100 with a system-app provider counts as trusted and recent: each served
        // row is returned and no service is bound.
        device.installVendor(false, 30462100);
        device.installProvider(true, false);
        for (String id : Arrays.asList("provider-1", "provider-2")) {
            device.serveRow(OaidHelper2.providerUri, id);
            assertEquals(id, BoundServiceReadersTest.onWorker(() -> OaidHelper2.getOaid(app)));
        }
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void oaidHelper2TrustsAProviderSignedLikeTheApp() throws Exception {
        // At 30462101 a provider that is not a system app is still trusted because it shares the
        // app's signature.
        device.installVendor(false, 30462101);
        device.installProvider(false, true);
        device.serveRow(OaidHelper2.providerUri, "provider-1");
        assertEquals("provider-1", BoundServiceReadersTest.onWorker(() -> OaidHelper2.getOaid(app)));
    }

    @Test
    public void oaidHelper2AsksTheVendorServiceWhenTheProviderIsUntrustedOrOld() throws Exception {
        // At 30462100, a provider that is neither system nor signed like the app is skipped in
        // favour of the service.
        device.installVendor(false, 30462100);
        device.installProvider(false, false);
        device.serveRow(OaidHelper2.providerUri, "provider-1");
        device.serve(services.oaidService());
        device.giveIdentifier("oaid", app.getPackageName(), "service-1");
        assertEquals("service-1", BoundServiceReadersTest.onWorker(() -> OaidHelper2.getOaid(app)));

        // At 30462099, one below the recent versions, even a system-app provider is skipped for
        // the service.
        device.installVendor(false, 30462099);
        device.installProvider(true, false);
        device.giveIdentifier("oaid", app.getPackageName(), "service-2");
        assertEquals("service-2", BoundServiceReadersTest.onWorker(() -> OaidHelper2.getOaid(app)));
    }

    @Test
    public void oaidHelper2GivesNullWithoutSettingProviderOrVendor() throws Exception {
        // With no vendor package, setting or row, a served service and identifier alone give null,
        // while providerUri stays set.
        device.serve(services.oaidService());
        device.giveIdentifier("oaid", app.getPackageName(), "service-1");
        assertNull(BoundServiceReadersTest.onWorker(() -> OaidHelper2.getOaid(app)));
        assertNotNull(OaidHelper2.providerUri);
    }
}
