package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.StandInDevice;
import standin.VendorServices;

@RunWith(RobolectricTestRunner.class)
public class BinderInterfacesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private final StandInDevice device = new StandInDevice(app);
    private final VendorServices services = new VendorServices(device);

    @Test
    public void deviceIdManagerCarriesEachCallThroughItsProxy() throws Exception {
        DeviceIdManager manager = DeviceIdManager.Stub.asInterface(services.deviceIdManager());
        // The assertion makes sure a Proxy, not the service object itself, handles the calls
        // below.
        assertTrue(manager instanceof DeviceIdManager.Stub.Proxy);
        // No support is expected before any identifier exists; the same call at the end of the
        // test expects true.
        assertFalse(manager.isSupported());
        // Each kind gets distinct values for this app and for other.app, so every answer below
        // shows which package the call carried.
        for (String kind : Arrays.asList("udid", "vaid", "appid", "aaid", "serial")) {
            device.giveIdentifier(kind, pkg, kind + "-of-app");
            device.giveIdentifier(kind, "other.app", kind + "-of-other");
        }
        assertEquals("udid-of-other", manager.getDeviceIdForPackage("other.app"));
        assertEquals("vaid-of-app", manager.getVendorIdForPackage(pkg));
        assertEquals("appid-of-other", manager.getAppIdForPackage("other.app"));
        assertEquals("aaid-of-app", manager.getAdIdForPackage(pkg));
        assertEquals("serial-of-other", manager.getSerialIdForPackage("other.app"));
        // The call that takes no package is expected to answer with this app's serial.
        assertEquals("serial-of-app", manager.getSerialId());
        assertTrue(manager.isSupported());
    }

    @Test
    public void idsSupplierCarriesEachCallThroughItsProxy() throws Exception {
        IdsSupplier supplier = IdsSupplier.IdsSupplierStub.asInterface(services.idsSupplier());
        assertTrue(supplier instanceof IdsSupplier.IdsSupplierStub.IdsSupplierProxy);
        // Same pattern as the manager: no support before identifiers are given, support after.
        assertFalse(supplier.isSupported());
        for (String kind : Arrays.asList("oaid", "vaid", "aaid")) {
            device.giveIdentifier(kind, pkg, kind + "-of-app");
            device.giveIdentifier(kind, "other.app", kind + "-of-other");
        }
        assertTrue(supplier.isSupported());
        assertEquals("oaid-of-app", supplier.getOaid());
        assertEquals("vaid-of-app", supplier.getVaid());
        // These two calls take a package, so asking for other.app must give its value rather than
        // this app's.
        assertEquals("aaid-of-other", supplier.getAaid("other.app"));
        assertEquals("oaid-of-other", supplier.getOaidFor("other.app"));
    }

    @Test
    public void oaidServiceCarriesEachCallAndAnswersThroughTheCallbacks() throws Exception {
        OaidService service = OaidService.Stub.asInterface(services.oaidService());
        assertTrue(service instanceof OaidService.Stub.Proxy);
        device.giveIdentifier("oaid", pkg, "oaid-1");
        device.limitTracking = true;
        assertEquals("oaid-1", service.getIdentifier());
        assertTrue(service.isTrackingLimited());

        OaidWaiter waiter = new OaidWaiter();
        // The result holder is set before the callbacks are registered, since the assertions read
        // the delivered values from it.
        waiter.oaidInfo = new SettingsOaidReader.OaidInfo();
        service.registerCallback(waiter.idCallback);
        service.registerCallback(waiter.limitCallback);
        assertEquals("oaid-1", waiter.oaidInfo.oaid);
        assertTrue(waiter.oaidInfo.limited);
        // A zero count shows that the waiter was released once the callbacks had answered.
        assertEquals(0, waiter.readyLatch.getCount());

        service.reportParams(7, 8L, true, 1.5f, 2.5d, "odid");
        // Boxed values compare by type as well as value, so 7 must come back as an Integer, 8L as
        // a Long and so on, in the order they were sent.
        assertEquals(Arrays.asList(7, 8L, true, 1.5f, 2.5d, "odid"), services.lastCall);
    }

    @Test
    public void oaidCallbackCarriesEachCallThroughItsProxy() throws Exception {
        OaidWaiter waiter = new OaidWaiter();
        waiter.oaidInfo = new SettingsOaidReader.OaidInfo();
        Bundle bundle = new Bundle();
        // The id callback is expected to take the identifier from the oa_id_flag key of the
        // bundle.
        bundle.putString("oa_id_flag", "oaid-2");
        new OaidCallback.Stub.Proxy(waiter.idCallback).onResultBundle(0, bundle);
        assertEquals("oaid-2", waiter.oaidInfo.oaid);

        // The anonymous callback cannot assign local variables, so it copies the six values into
        // this array.
        Object[] got = new Object[6];
        OaidCallback recorder = new OaidCallback.Stub() {
            @Override
            public void onResult(int type, long oaid, boolean b, float f, double d, String s) {
                System.arraycopy(new Object[]{type, oaid, b, f, d, s}, 0, got, 0, 6);
            }

            @Override
            public void onResultBundle(int type, Bundle result) {
            }
        };
        // Each position holds a different type and value, so a value read in the wrong order or as
        // the wrong type fails the comparison.
        new OaidCallback.Stub.Proxy(recorder.asBinder()).onResult(3, 4L, true, 0.5f, 0.25d, "s");
        List<Object> expected = Arrays.asList(3, 4L, true, 0.5f, 0.25d, "s");
        assertEquals(expected, Arrays.asList(got));
    }
}
