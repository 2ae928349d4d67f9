/*
 * Stores the context's first certificate in the Android keystore under a fixed alias, then
 * reflectively asks the object from KeyStoreHelper for that alias's entry. It reports true only
 * when that entry's iSecurityLevel field is non-null. The entry is deleted afterwards on the true
 * path and on the normal false path.
 */
package com.netease.htprotect.security.cert;

import android.os.Build;

import com.netease.htprotect.security.CertContext;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.List;

public final class PureCertDetector extends CertDetector {
   private static final String CERT_ALIAS = "Detector_PureCert";

   @Override
   public final boolean checkPureCert(CertContext context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
      // Below Android 12 the check is skipped and reports false.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
         return false;
      } else {
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         // load(null) must run before any entry can be set or deleted on this keystore.
         keyStore.load(null);

         found: {
            try {
               List<Certificate> certificates = context.certificates;
               if (certificates != null && !certificates.isEmpty()) {
                  keyStore.setCertificateEntry(CERT_ALIAS, certificates.get(0));

                  // Ask the keystore service through reflection whether the entry reports a security level
                  try {
                     Object service = KeyStoreHelper.getKeyStore();
                     Object alias = KeyStoreHelper.wrapAlias(CERT_ALIAS);
                     Object entry = service.getClass().getMethod("getKeyEntry", alias.getClass()).invoke(service, alias);
                     // A missing method or field throws, is swallowed, and counts as no security
                     // level.
                     if (entry != null && entry.getClass().getField("iSecurityLevel").get(entry) != null) {
                        // Leaving the labelled block skips both false returns and goes to cleanup,
                        // then true.
                        break found;
                     }
                  } catch (Throwable ignored) {
                  }

                  keyStore.deleteEntry(CERT_ALIAS);
               }

               // Reached when there are no certificates or the entry lacked a security level.
               return false;
            } catch (Exception e) {
               // A failure while storing or deleting the entry yields false.
               return false;
            }
         }

         try {
            // A failed cleanup does not change the true result.
            keyStore.deleteEntry(CERT_ALIAS);
         } catch (Exception ignored) {
         }

         return true;
      }
   }
}
