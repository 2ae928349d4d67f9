// Example: three of the library's readers on the stand-in device (stubs/), Robolectric being the
// host. Run it with: mvn -q test -Dtest=DeviceIdExample
package example;

import android.app.Application;
import android.provider.Settings;

import com.netease.htprotect.deviceid.BoundServiceIdFetcher;
import com.netease.htprotect.deviceid.GlobalSettingsIdFetcher;
import com.netease.htprotect.deviceid.ServiceIdFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.StandInDevice;
import standin.VendorServices;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdExample {
    @Test
    public void run() throws Exception {
        // the host's part: a device with the vendor's package, a global setting and two identifiers
        Application app = RuntimeEnvironment.getApplication();
        StandInDevice device = new StandInDevice(app);
        VendorServices services = new VendorServices(device);
        device.installVendor(false, null);
        Settings.Global.putString(app.getContentResolver(), StandInDevice.VENDOR, "setting-5e21");
        device.giveIdentifier("udid", app.getPackageName(), "udid-7f3a");
        device.giveIdentifier("oaid", app.getPackageName(), "oaid-41c2");
        System.out.println("device: global setting setting-5e21, vendor udid udid-7f3a, vendor oaid oaid-41c2");

        // the app's part: it calls the readers off the main thread
        ExecutorService worker = Executors.newSingleThreadExecutor();
        print("GlobalSettingsIdFetcher.fetch (a setting)", worker, () -> GlobalSettingsIdFetcher.fetch(app));
        device.serve(services.boundIdRemote());
        print("BoundServiceIdFetcher.fetch (a bound service)", worker, () -> BoundServiceIdFetcher.fetch(app));
        device.serve(services.idService());
        print("ServiceIdFetcher.fetchIdFromService (a service for a worker thread)", worker,
                () -> ServiceIdFetcher.fetchIdFromService(app));
        print("ServiceIdFetcher.fetchIdFromService on the main thread", null,
                () -> ServiceIdFetcher.fetchIdFromService(app));
        worker.shutdown();
    }

    private static void print(String call, ExecutorService worker, Callable<String> reader) throws Exception {
        String result = worker == null ? reader.call() : worker.submit(reader).get();
        System.out.println(call + " -> " + result);
    }
}
