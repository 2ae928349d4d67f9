/*
 * Tests identifier readers that take a value from the Secure or Global settings, a provider row,
 * or a property gated on an installed provider, and several readers that must return null even
 * with every source filled. Each reader's length rule is shown by swapping two values of different
 * lengths.
 */
package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class SettingsReadersTest {
    /**
     * Thirty-two hex digits; ID_36 holds the same digits with four hyphens in the 8-4-4-4-12
     * layout, so a length check keeps one and drops the other.
     */
    private static final String ID_32 = "0123456789abcdef0123456789abcdef";
    private static final String ID_36 = "01234567-89ab-cdef-0123-456789abcdef";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private final StandInDevice device = new StandInDevice(app);

    @Test
    public void secureSettingsIdReaderKeepsOnlyA36CharacterValue() {
        // The Secure reader keeps the 36-character value and returns null for the 32-character
        // one.
        Settings.Secure.putString(resolver, StandInDevice.VENDOR, ID_36);
        assertEquals(ID_36, SecureSettingsIdReader.getSecureSettingsId(app));
        Settings.Secure.putString(resolver, StandInDevice.VENDOR, ID_32);
        assertNull(SecureSettingsIdReader.getSecureSettingsId(app));
    }

    @Test
    public void settingsIdProviderKeepsOnlyA32CharacterGlobalValue() {
        // The Global reader keeps the opposite length: 32 passes, 36 gives null.
        Settings.Global.putString(resolver, StandInDevice.VENDOR, ID_32);
        assertEquals(ID_32, SettingsIdProvider.getIdentifier(app));
        Settings.Global.putString(resolver, StandInDevice.VENDOR, ID_36);
        assertNull(SettingsIdProvider.getIdentifier(app));
    }

    @Test
    public void providerIdReaderReadsTheProvidersRow() {
        // Null before any row is served; afterwards each served row's value is read back.
        assertNull(ProviderIdReader.getProviderId(app));
        for (String id : new String[]{"row-1", "row-2"}) {
            device.serveRow(Uri.parse(StandInDevice.VENDOR), id);
            assertEquals(id, ProviderIdReader.getProviderId(app));
        }
    }

    @Test
    public void reflectiveIdFetcherNeedsTheProviderThenGivesThePropertyOrItsDefault() {
        // Null until the provider package exists; after that fetch returns the empty string, not
        // null.
        assertNull(ReflectiveIdFetcher.fetch(app));
        device.installProvider(true, false);
        assertEquals("", ReflectiveIdFetcher.fetch(app));
    }

    @Test
    public void readersWithNothingToFindUnderTheHiddenNamesGiveNull() {
        // Vendor and provider are installed as system apps, a row is served and a Secure value is
        // set, yet every reader below must return null.
        device.installVendor(true, null);
        device.installProvider(true, false);
        device.serveRow(Uri.parse(StandInDevice.VENDOR), "row-1");
        Settings.Secure.putString(resolver, StandInDevice.VENDOR, "secure-1");
        assertNull(ContentProviderIdFetcher.fetch(app));
        assertNull(ReflectIdReader.readIdentifier(app));
        assertNull(ConstructorReflectIdReader.readIdentifier(app));
        assertNull(SettingsSecureIdFetcher.fetch(app));
        assertNull(KeyguardIdProvider.getIdentifier(app));
        assertNull(SettingsIdProvider.getIdentifier(app));
    }
}
