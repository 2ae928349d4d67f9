/*
 * Declares a single check over the certificates in a CertContext; a subclass implements it, and it
 * may fail with an I/O, keystore, algorithm or certificate error.
 */
package com.netease.htprotect.security.cert;

import com.netease.htprotect.security.CertContext;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public abstract class CertDetector {
   public abstract boolean checkPureCert(CertContext context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;
}
