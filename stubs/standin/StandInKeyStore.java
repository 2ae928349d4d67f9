// Stand-in keystore: the device's AndroidKeyStore, which Robolectric does not have, as an in-memory
// KeyStore under the provider name "AndroidKeyStore". The JDK's own PKCS12 keystore keeps the
// entries; one store serves every KeyStore.getInstance, as a device keeps one. Not Android's code.
package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

public final class StandInKeyStore extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The entries the device holds now. */
    public final KeyStore entries;
    /** Every alias a certificate was ever stored under, in order. */
    public final List<String> written = new ArrayList<>();

    private StandInKeyStore() throws Exception {
        super(NAME, "1.0", "in-memory stand-in of the device keystore");
        entries = KeyStore.getInstance("PKCS12");
        entries.load(null, null);
        putService(new Service(this, "KeyStore", NAME, Spi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Spi();
            }
        });
    }

    /** Puts a new, empty device keystore in place of any earlier one. */
    public static StandInKeyStore install() throws Exception {
        Security.removeProvider(NAME);
        StandInKeyStore keyStore = new StandInKeyStore();
        Security.addProvider(keyStore);
        return keyStore;
    }

    private final class Spi extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                return entries.getKey(alias, password);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> entries.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> entries.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> entries.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            entries.setKeyEntry(alias, key, password, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            entries.setKeyEntry(alias, key, chain);
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            entries.setCertificateEntry(alias, cert);
            written.add(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            entries.deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(entries::aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> entries.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(entries::size);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> entries.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> entries.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> entries.getCertificateAlias(cert));
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // the device keeps its store; there is nothing to write out
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // the store is there from the start
        }
    }

    interface KeyStoreCall<T> {
        T call() throws KeyStoreException;
    }

    // The delegate is loaded from the start, so its calls do not throw.
    static <T> T call(KeyStoreCall<T> call) {
        try {
            return call.call();
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
    }
}
