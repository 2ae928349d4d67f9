package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.IBinder;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import standin.StandInDevice;
import standin.VendorServices;

@RunWith(RobolectricTestRunner.class)
public class BoundServiceReadersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDevice device = new StandInDevice(app);
    private final VendorServices services = new VendorServices(device);

    /** The way the app calls a reader that blocks on a bound service: off the main thread. */
    static <T> T onWorker(Callable<T> call) throws Exception {
        // A fresh single thread for each call keeps one reader's blocked wait from delaying the
        // next.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // The ten-second bound turns a reader that never returns into a test failure instead
            // of a hang.
            return worker.submit(call).get(10, TimeUnit.SECONDS);
        } finally {
            // shutdownNow also interrupts a reader that is still running after a timeout.
            worker.shutdownNow();
        }
    }

    /** The reader answers each identifier that the vendor's service holds for the app. */
    private void assertReads(String kind, IBinder service, Callable<String> reader) throws Exception {
        // The vendor package and the served binder are both in place before any read; tests below
        // show that leaving out the package gives null.
        device.installVendor(false, null);
        device.serve(service);
        // Two values in turn: the second read must see the new identifier, so a reader that kept
        // the first one would fail.
        for (String id : Arrays.asList(kind + "-1", kind + "-2")) {
            device.giveIdentifier(kind, app.getPackageName(), id);
            assertEquals(id, onWorker(reader));
        }
    }

    @Test
    public void deviceIdResolverReadsTheVendorServiceWhenItsPackageIsThere() throws Exception {
        assertReads("udid", services.idRemoteService(), () -> DeviceIdResolver.resolveDeviceId(app));
    }

    @Test
    public void classIdFetcherReadsTheServiceBoundByClassName() throws Exception {
        assertReads("udid", services.idInfoService(), () -> ClassIdFetcher.fetchIdFromClass(app));
    }

    @Test
    public void serviceIdFetcherSendsTheCallersPackageAndSignatureHash() throws Exception {
        // A value under another package that the reader must never return.
        device.giveIdentifier("oaid", "other.app", "not-ours");
        assertReads("oaid", services.idService(), () -> ServiceIdFetcher.fetchIdFromService(app));
        String pkg = app.getPackageName();
        // lastCall lists the arguments of the service's last call: this app's package, its
        // signature hash and an empty third string.
        assertEquals(Arrays.asList(pkg, PackageUtils.getSignatureHash(app, pkg), ""), services.lastCall);
    }

    @Test
    public void serviceIdFetcherV2SendsTheCallersPackageAndSignatureHash() throws Exception {
        device.giveIdentifier("oaid", "other.app", "not-ours");
        assertReads("oaid", services.idServiceV2(), () -> ServiceIdFetcherV2.fetchIdFromService(app));
        String pkg = app.getPackageName();
        // The second version is expected to send exactly the same three arguments as the first.
        assertEquals(Arrays.asList(pkg, PackageUtils.getSignatureHash(app, pkg), ""), services.lastCall);
    }

    @Test
    public void serviceIdProviderReadsTheOpenId() throws Exception {
        assertReads("oaid", services.openIdInterface(), () -> ServiceIdProvider.getIdentifier(app));
    }

    @Test
    public void globalSettingsIdFetcherFallsBackToTheVendorIdForTheCallersPackage() throws Exception {
        device.giveIdentifier("vaid", "other.app", "not-ours");
        assertReads("vaid", services.deviceIdManager(), () -> GlobalSettingsIdFetcher.fetch(app));
        // Only this app's package was sent, so the fallback asked the service for the caller's own
        // identifier.
        assertEquals(Arrays.asList(app.getPackageName()), services.lastCall);
    }

    @Test
    public void globalSettingsIdFetcherPrefersTheGlobalSetting() throws Exception {
        device.installVendor(false, null);
        device.serve(services.deviceIdManager());
        device.giveIdentifier("vaid", app.getPackageName(), "from-service");
        // The setting is stored under StandInDevice.VENDOR, the same key the example program
        // writes.
        Settings.Global.putString(app.getContentResolver(), StandInDevice.VENDOR, "from-setting");
        assertEquals("from-setting", onWorker(() -> GlobalSettingsIdFetcher.fetch(app)));
        // No recorded call means the service was never asked once the setting gave a value.
        assertNull(services.lastCall);
    }

    @Test
    public void explicitServiceIdFetcherReadsTheServiceBoundByClassName() throws Exception {
        assertReads("udid", services.idRemote(), () -> ExplicitServiceIdFetcher.fetch(app));
    }

    @Test
    public void boundServiceIdFetcherReadsTheServiceBoundByActionAndPackage() throws Exception {
        assertReads("udid", services.boundIdRemote(), () -> BoundServiceIdFetcher.fetch(app));
    }

    @Test
    public void serviceIdReaderReadsASystemAppsServiceThroughRawBinderCalls() throws Exception {
        // The first installVendor argument is true here and false in the refusal test below, and
        // that is all that separates their outcomes.
        device.installVendor(true, null);
        device.serve(services.rawIdService());
        for (String id : Arrays.asList("oaid-1", "oaid-2")) {
            device.giveIdentifier("oaid", app.getPackageName(), id);
            assertEquals(id, onWorker(() -> ServiceIdReader.readIdentifier(app)));
        }
    }

    @Test
    public void serviceIdReaderRefusesAVendorThatIsNotASystemApp() throws Exception {
        device.installVendor(false, null);
        device.serve(services.rawIdService());
        device.giveIdentifier("oaid", app.getPackageName(), "oaid-1");
        assertNull(onWorker(() -> ServiceIdReader.readIdentifier(app)));
        // An empty list of bound connections shows that the refused reader left nothing bound.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void readersThatBlockGiveNothingOnTheMainThread() {
        device.installVendor(true, null);
        device.giveIdentifier("oaid", app.getPackageName(), "oaid-1");
        device.serve(services.idService());
        // The test body runs on Robolectric's main thread, where these readers are expected to
        // return null at once rather than block.
        assertNull(ServiceIdFetcher.fetchIdFromService(app));
        device.serve(services.idServiceV2());
        assertNull(ServiceIdFetcherV2.fetchIdFromService(app));
        device.serve(services.rawIdService());
        assertNull(ServiceIdReader.readIdentifier(app));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void deviceIdResolverGivesNullWithNeitherVendorPackageNorSystemBinder() throws Exception {
        device.serve(services.idRemoteService());
        device.giveIdentifier("udid", app.getPackageName(), "udid-1");
        // Without installVendor the vendor package is missing, and a served binder alone is not
        // expected to give a result.
        assertNull(onWorker(() -> DeviceIdResolver.resolveDeviceId(app)));
    }

    @Test
    public void aMissingVendorPackageGivesNullWithoutBinding() throws Exception {
        // Identifiers and binders exist, but installVendor is never called, so every reader below
        // must stop before binding.
        device.giveIdentifier("udid", app.getPackageName(), "udid-1");
        device.giveIdentifier("oaid", app.getPackageName(), "oaid-1");
        device.giveIdentifier("vaid", app.getPackageName(), "vaid-1");
        device.serve(services.idInfoService());
        assertNull(onWorker(() -> ClassIdFetcher.fetchIdFromClass(app)));
        device.serve(services.idRemote());
        assertNull(onWorker(() -> ExplicitServiceIdFetcher.fetch(app)));
        device.serve(services.boundIdRemote());
        assertNull(onWorker(() -> BoundServiceIdFetcher.fetch(app)));
        device.serve(services.openIdInterface());
        assertNull(onWorker(() -> ServiceIdProvider.getIdentifier(app)));
        device.serve(services.deviceIdManager());
        assertNull(onWorker(() -> GlobalSettingsIdFetcher.fetch(app)));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void readersGiveUpOnAServiceThatNeverConnects() throws Exception {
        device.installVendor(true, null);
        device.declareVendorService();
        // the connection is posted to the main looper, which this test holds
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(false);
        // Every reader here binds and then waits; none can get its binder while the main looper is
        // held.
        List<Callable<String>> readers = Arrays.asList(
                () -> DeviceIdResolver.resolveDeviceId(app),
                () -> ClassIdFetcher.fetchIdFromClass(app),
                () -> ServiceIdFetcher.fetchIdFromService(app),
                () -> ServiceIdFetcherV2.fetchIdFromService(app),
                () -> ExplicitServiceIdFetcher.fetch(app),
                () -> BoundServiceIdFetcher.fetch(app),
                () -> ServiceIdProvider.getIdentifier(app),
                () -> GlobalSettingsIdFetcher.fetch(app),
                () -> SettingsOaidReader.getOaid(app),
                () -> OaidHelper2.getOaid(app));
        for (Callable<String> reader : readers) {
            // Each reader must give up on its own wait and return null within the ten-second bound
            // of onWorker.
            assertNull(onWorker(reader));
        }
        // One unbound connection per reader shows that each reader unbinds after giving up.
        assertEquals(readers.size(), shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void aServiceThatRefusesTheBindingGivesNull() throws Exception {
        device.installVendor(true, null);
        device.giveIdentifier("udid", app.getPackageName(), "udid-1");
        device.giveIdentifier("oaid", app.getPackageName(), "oaid-1");
        // Refusal is set once, before any service is served, so every bind in this test is
        // refused.
        device.refuseBinding();
        device.serve(services.idRemoteService());
        // A refused bind must end in null rather than in a hang or an exception.
        assertNull(onWorker(() -> DeviceIdResolver.resolveDeviceId(app)));
        device.serve(services.idInfoService());
        assertNull(onWorker(() -> ClassIdFetcher.fetchIdFromClass(app)));
        device.serve(services.idService());
        assertNull(onWorker(() -> ServiceIdFetcher.fetchIdFromService(app)));
        device.serve(services.boundIdRemote());
        assertNull(onWorker(() -> BoundServiceIdFetcher.fetch(app)));
        device.serve(services.rawIdService());
        assertNull(onWorker(() -> ServiceIdReader.readIdentifier(app)));
    }
}
