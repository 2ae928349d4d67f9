/*
 * Tests PureCertDetector.checkPureCert against an in-memory AndroidKeyStore and a keystore
 * service: the detector stores the context's certificate under a fixed alias, asks the service for
 * that entry's security level, then deletes the entry. It answers true only when the service holds
 * a level for the alias. A null or empty certificate list, or an SDK level of 30, gives false and
 * writes nothing. Each test installs a fresh keystore, so its written log starts empty.
 */
package com.netease.htprotect.security.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.system.keystore2.IKeystoreSecurityLevel;
import android.system.keystore2.KeyDescriptor;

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

import standin.StandInKeyStore;
import standin.StandInKeystoreService;

@RunWith(RobolectricTestRunner.class)
public class PureCertDetectorTest {
    /**
     * The alias the detector stores its certificate under, which the service is keyed by.
     */
    private static final String ALIAS = "Detector_PureCert";
    private StandInKeyStore keyStore;

    @Before
    public void newKeyStore() throws Exception {
        keyStore = StandInKeyStore.install();
    }

    /**
     * With no arguments this gives an empty list, unlike new CertContext(), so both cases can be
     * tested.
     */
    private static CertContext contextWith(Certificate... certificates) throws Exception {
        CertContext context = new CertContext();
        context.certificates = new ArrayList<>(Arrays.asList(certificates));
        return context;
    }

    private static Certificate certificate() throws Exception {
        // Reads the X.509 certificate from the cert.pem test resource.
        try (InputStream pem = PureCertDetectorTest.class.getResourceAsStream("/cert.pem")) {
            return CertificateFactory.getInstance("X.509").generateCertificate(pem);
        }
    }

    @Test
    public void answersWhetherTheKeystoreServiceReportsASecurityLevelForTheStoredEntry() throws Exception {
        // The service starts with no security level, so the first check answers false.
        StandInKeystoreService service = StandInKeystoreService.install(keyStore);
        assertFalse(new PureCertDetector().checkPureCert(contextWith(certificate())));
        // Registering a level under the detector's alias turns the answer to true.
        service.securityLevels.put(ALIAS, new IKeystoreSecurityLevel.Default());
        assertTrue(new PureCertDetector().checkPureCert(contextWith(certificate())));

        // Both checks wrote under the alias and deleted it afterwards; the service was asked
        // twice, the second time with domain 0, nspace -1 and that alias.
        assertEquals(Arrays.asList(ALIAS, ALIAS), keyStore.written);
        assertFalse(keyStore.entries.containsAlias(ALIAS));
        assertEquals(2, service.asked.size());
        KeyDescriptor descriptor = service.asked.get(1);
        assertEquals(0, descriptor.domain);
        assertEquals(-1L, descriptor.nspace);
        assertEquals(ALIAS, descriptor.alias);
    }

    @Test
    public void aNullOrEmptyCertificateListWritesNoEntry() throws Exception {
        // A context with a null list and one with an empty list both give false.
        assertFalse(new PureCertDetector().checkPureCert(new CertContext()));
        assertFalse(new PureCertDetector().checkPureCert(contextWith()));
        assertTrue(keyStore.written.isEmpty());
    }

    @Test
    public void belowAndroid12ItAnswersFalseAndLeavesTheKeystoreUntouched() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK 30 is below the detector's minimum; the finally block restores the real level so
        // later tests see it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            assertFalse(new PureCertDetector().checkPureCert(contextWith(certificate())));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(keyStore.written.isEmpty());
    }
}
