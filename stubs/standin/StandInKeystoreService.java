// Stand-in keystore service: the device's platform keystore service (IKeystoreService), which
// Robolectric does not have, registered under the name KeyStore2 looks it up by. It answers
// getKeyEntry alone, from the stand-in AndroidKeyStore's entries. Not Android's code.
package standin;

import android.os.ServiceSpecificException;
import android.system.keystore2.IKeystoreSecurityLevel;
import android.system.keystore2.IKeystoreService;
import android.system.keystore2.KeyDescriptor;
import android.system.keystore2.KeyEntryResponse;
import android.system.keystore2.ResponseCode;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInKeystoreService extends IKeystoreService.Default {
    public static final String NAME = "android.system.keystore2.IKeystoreService/default";

    private final StandInKeyStore keyStore;
    /** The security level the device reports for an entry, by alias; none where absent. */
    public final Map<String, IKeystoreSecurityLevel> securityLevels = new HashMap<>();
    /** Every descriptor the service was asked for, in order. */
    public final List<KeyDescriptor> asked = new ArrayList<>();

    private StandInKeystoreService(StandInKeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /** Registers a keystore service that answers from the given device keystore. */
    public static StandInKeystoreService install(StandInKeyStore keyStore) {
        StandInKeystoreService service = new StandInKeystoreService(keyStore);
        ShadowServiceManager.addBinderService(NAME, IKeystoreService.class, service);
        return service;
    }

    @Override
    public KeyEntryResponse getKeyEntry(KeyDescriptor descriptor) {
        asked.add(descriptor);
        if (!StandInKeyStore.call(() -> keyStore.entries.containsAlias(descriptor.alias))) {
            throw new ServiceSpecificException(ResponseCode.KEY_NOT_FOUND, "key not found");
        }
        KeyEntryResponse response = new KeyEntryResponse();
        response.iSecurityLevel = securityLevels.get(descriptor.alias);
        return response;
    }
}
