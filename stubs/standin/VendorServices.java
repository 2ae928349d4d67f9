// Stand-in vendor ID services: the binders that a device's vendor serves to the identity readers,
// answering each call with the identifier the stand-in device was given. Not a vendor's code.
package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.netease.htprotect.deviceid.BoundIdRemote;
import com.netease.htprotect.deviceid.DeviceIdManager;
import com.netease.htprotect.deviceid.IdInfoService;
import com.netease.htprotect.deviceid.IdRemote;
import com.netease.htprotect.deviceid.IdRemoteService;
import com.netease.htprotect.deviceid.IdService;
import com.netease.htprotect.deviceid.IdServiceV2;
import com.netease.htprotect.deviceid.IdsSupplier;
import com.netease.htprotect.deviceid.OaidCallback;
import com.netease.htprotect.deviceid.OaidService;
import com.netease.htprotect.deviceid.OpenIdInterface;

import java.util.Arrays;
import java.util.List;

public final class VendorServices {
    private final StandInDevice device;
    /** The arguments of the last call that carried the caller's package, as the service got them. */
    public List<Object> lastCall;

    public VendorServices(StandInDevice device) {
        this.device = device;
    }

    private String record(String kind, Object... args) {
        lastCall = Arrays.asList(args);
        return device.identifier(kind, (String) args[0]);
    }

    public IdRemoteService.Stub idRemoteService() {
        return new IdRemoteService.Stub() {
            @Override
            public String getId() {
                return device.appIdentifier("udid");
            }
        };
    }

    public IdInfoService.Stub idInfoService() {
        return new IdInfoService.Stub() {
            @Override
            public String getId() {
                return device.appIdentifier("udid");
            }
        };
    }

    public IdRemote.Stub idRemote() {
        return new IdRemote.Stub() {
            @Override
            public String getId() {
                return device.appIdentifier("udid");
            }
        };
    }

    public BoundIdRemote.Stub boundIdRemote() {
        return new BoundIdRemote.Stub() {
            @Override
            public String getId() {
                return device.appIdentifier("udid");
            }
        };
    }

    public OpenIdInterface.Stub openIdInterface() {
        return new OpenIdInterface.Stub() {
            @Override
            public String getOpenId() {
                return device.appIdentifier("oaid");
            }
        };
    }

    public IdService.Stub idService() {
        return new IdService.Stub() {
            @Override
            public String getId(String packageName, String signature, String scope) {
                return record("oaid", packageName, signature, scope);
            }
        };
    }

    public IdServiceV2.Stub idServiceV2() {
        return new IdServiceV2.Stub() {
            @Override
            public String getId(String packageName, String signature, String scope) {
                return record("oaid", packageName, signature, scope);
            }
        };
    }

    public DeviceIdManager.Stub deviceIdManager() {
        return new DeviceIdManager.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public String getAdIdForPackage(String packageName) {
                return record("aaid", packageName);
            }

            @Override
            public String getAppIdForPackage(String packageName) {
                return record("appid", packageName);
            }

            @Override
            public String getDeviceIdForPackage(String packageName) {
                return record("udid", packageName);
            }

            @Override
            public String getSerialId() {
                return device.appIdentifier("serial");
            }

            @Override
            public String getSerialIdForPackage(String packageName) {
                return record("serial", packageName);
            }

            @Override
            public String getVendorIdForPackage(String packageName) {
                return record("vaid", packageName);
            }

            @Override
            public boolean isSupported() {
                return device.appIdentifier("udid") != null;
            }
        };
    }

    public IdsSupplier.IdsSupplierStub idsSupplier() {
        return new IdsSupplier.IdsSupplierStub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public boolean isSupported() {
                return device.appIdentifier("oaid") != null;
            }

            @Override
            public String getOaid() {
                return device.appIdentifier("oaid");
            }

            @Override
            public String getVaid() {
                return device.appIdentifier("vaid");
            }

            @Override
            public String getAaid(String packageName) {
                return record("aaid", packageName);
            }

            @Override
            public String getOaidFor(String packageName) {
                return record("oaid", packageName);
            }
        };
    }

    /**
     * The vendor's OAID service. A registered callback is answered at once with the identifier and
     * the limit-tracking state; none is kept, so unregistering one changes nothing.
     */
    public OaidService.Stub oaidService() {
        return new OaidService.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public String getIdentifier() {
                return device.appIdentifier("oaid");
            }

            @Override
            public boolean isTrackingLimited() {
                return device.limitTracking;
            }

            @Override
            public void registerCallback(OaidCallback callback) throws RemoteException {
                Bundle result = new Bundle();
                result.putString("oa_id_flag", getIdentifier());
                result.putBoolean("oa_id_limit_state", device.limitTracking);
                callback.onResultBundle(0, result);
            }

            @Override
            public void unregisterCallback(OaidCallback callback) {
            }

            @Override
            public void reportParams(int i, long j, boolean z, float f, double d, String str) {
                lastCall = Arrays.asList(i, j, z, f, d, str);
            }
        };
    }

    /**
     * A system app's ID service spoken to with raw binder calls: code 1 answers the identifier,
     * code 2 the limit-tracking state.
     */
    public Binder rawIdService() {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != 1 && code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(StandInDevice.VENDOR);
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString(device.appIdentifier("oaid"));
                } else {
                    reply.writeInt(device.limitTracking ? 1 : 0);
                }
                return true;
            }
        };
    }
}
