package com.netease.htprotect.security.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.netease.htprotect.security.CertContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import standin.StandInKeyStore;

@RunWith(RobolectricTestRunner.class)
public class PureCertDetectorTest {
    private static final String ALIAS = "Detector_PureCert";
    private StandInKeyStore keyStore;

    @Before
    public void newKeyStore() throws Exception {
        keyStore = StandInKeyStore.install();
    }

    private static CertContext contextWith(Certificate... certificates) throws Exception {
        CertContext context = new CertContext();
        context.certificates = new ArrayList<>(Arrays.asList(certificates));
        return context;
    }

    private static Certificate certificate() throws Exception {
        try (InputStream pem = PureCertDetectorTest.class.getResourceAsStream("/cert.pem")) {
            return CertificateFactory.getInstance("X.509").generateCertificate(pem);
        }
    }

    @Test
    public void storesTheFirstCertificateAsksTheKeystoreServiceAndRemovesTheEntry() throws Exception {
        assertFalse(new PureCertDetector().checkPureCert(contextWith(certificate())));
        assertEquals(Collections.singletonList(ALIAS), keyStore.written);
        assertFalse(keyStore.entries.containsAlias(ALIAS));
    }

    @Test
    public void theKeystoreServiceIsAskedForTheAppsOwnEntryUnderTheAlias() throws Exception {
        Object service = KeyStoreHelper.getKeyStore();
        Object descriptor = KeyStoreHelper.wrapAlias(ALIAS);
        assertEquals("android.security.KeyStore2", service.getClass().getName());
        assertTrue(service.getClass().getMethod("getKeyEntry", descriptor.getClass()) != null);
        assertEquals(0, descriptor.getClass().getField("domain").getInt(descriptor));
        assertEquals(-1L, descriptor.getClass().getField("nspace").getLong(descriptor));
        assertEquals(ALIAS, descriptor.getClass().getField("alias").get(descriptor));
    }

    @Test
    public void aNullOrEmptyCertificateListWritesNoEntry() throws Exception {
        assertFalse(new PureCertDetector().checkPureCert(new CertContext()));
        assertFalse(new PureCertDetector().checkPureCert(contextWith()));
        assertTrue(keyStore.written.isEmpty());
    }

    @Test
    public void belowAndroid12ItAnswersFalseAndLeavesTheKeystoreUntouched() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            assertFalse(new PureCertDetector().checkPureCert(contextWith(certificate())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(keyStore.written.isEmpty());
    }
}
