/*
 * Checks PackageUtils before and after the provider package is installed, its file test on a
 * temporary file, and that its fallbacks return the given default or absorb failures without
 * throwing.
 */
package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDevice device = new StandInDevice(app);

    @Test
    public void findsPackagesProvidersAndFiles() throws Exception {
        assertFalse(PackageUtils.hasPackage(app, StandInDevice.PROVIDER_PACKAGE));
        assertFalse(PackageUtils.hasContentProvider(app, StandInDevice.VENDOR));
        // An uninstalled package has no signature hash.
        assertNull(PackageUtils.getSignatureHash(app, StandInDevice.PROVIDER_PACKAGE));
        device.installProvider(false, false);
        assertTrue(PackageUtils.hasPackage(app, StandInDevice.PROVIDER_PACKAGE));
        assertTrue(PackageUtils.hasContentProvider(app, StandInDevice.VENDOR));

        // A temporary file shows fileExists follows the file system: true while it exists, false
        // after deletion.
        File file = File.createTempFile("package-utils", ".txt");
        assertTrue(PackageUtils.fileExists(file.getPath()));
        assertTrue(file.delete());
        assertFalse(PackageUtils.fileExists(file.getPath()));
    }

    @Test
    public void fallsBackQuietly() {
        // Under Robolectric this property lookup yields the default passed in.
        assertEquals("fallback", PackageUtils.getSystemProperty("ro.build.id", "fallback"));
        // A closeable whose close throws IOException, and a null closeable, must both return
        // without an exception.
        PackageUtils.closeQuietly(() -> {
            throw new java.io.IOException("closing fails");
        });
        PackageUtils.closeQuietly(null);
    }
}
