package com.netease.htprotect.deviceid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsReadersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void globalSettingsIdFetcherReadsTheGlobalSetting() {
        Settings.Global.putString(context.getContentResolver(), "", "global-id-1");
        assertEquals("global-id-1", GlobalSettingsIdFetcher.fetch(context));
    }
}
