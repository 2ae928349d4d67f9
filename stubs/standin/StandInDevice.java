// Stand-in device: the parts of an Android device that the identity readers read (the vendor's
// package and its ID services, its provider, the binding of those services), set up on
// Robolectric. It is not a vendor's code. The readers' hidden names decode to empty strings, so
// the vendor installs, serves and binds under the name "".
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StandInDevice {
    /** The vendor's package, service, action, setting and column names as the readers see them. */
    public static final String VENDOR = "";
    /** The package that hosts the vendor's provider (a provider needs a named package). */
    public static final String PROVIDER_PACKAGE = "standin.vendor.provider";

    public final Application app;
    public boolean limitTracking;
    private final Map<String, String> identifiers = new HashMap<>();

    public StandInDevice(Application app) {
        this.app = app;
        // a device connects a bound service on a binder thread, not on the caller's looper
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** Gives the device an identifier of one kind (oaid, vaid, udid, ...) for a package. */
    public void giveIdentifier(String kind, String packageName, String identifier) {
        identifiers.put(kind + '/' + packageName, identifier);
    }

    public String identifier(String kind, String packageName) {
        return identifiers.get(kind + '/' + packageName);
    }

    /** The identifier of that kind for the app that binds the vendor's services. */
    public String appIdentifier(String kind) {
        return identifier(kind, app.getPackageName());
    }

    /** Installs the vendor's package; versionCode goes in its meta-data when not null. */
    public void installVendor(boolean systemApp, Integer versionCode) {
        PackageInfo info = packageInfo(VENDOR, systemApp);
        if (versionCode != null) {
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putInt(VENDOR, versionCode);
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Declares the vendor's ID service, as a package query for it finds it. */
    public void declareVendorService() {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = VENDOR;
        resolveInfo.serviceInfo.name = VENDOR;
        Intent intent = new Intent(VENDOR).setPackage(VENDOR);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
    }

    /** Serves the vendor's ID service: every bind to it connects this binder. */
    public void serve(IBinder service) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(VENDOR, VENDOR), service);
    }

    /** The vendor's package is there but its service refuses to be bound. */
    public void refuseBinding() {
        ShadowApplication shadow = shadowOf(app);
        shadow.declareActionUnbindable(VENDOR);
        shadow.declareComponentUnbindable(new ComponentName(VENDOR, VENDOR));
    }

    /**
     * Installs the package that hosts the vendor's provider under the authority "". It is trusted
     * when it is a system app or is signed like the app.
     */
    public void installProvider(boolean systemApp, boolean signedLikeApp) {
        PackageInfo info = packageInfo(PROVIDER_PACKAGE, systemApp);
        ProviderInfo provider = new ProviderInfo();
        provider.authority = VENDOR;
        provider.name = PROVIDER_PACKAGE + ".IdProvider";
        provider.packageName = PROVIDER_PACKAGE;
        provider.applicationInfo = info.applicationInfo;
        info.providers = new ProviderInfo[]{provider};
        if (signedLikeApp) {
            Signature signature = new Signature(new byte[]{1, 2, 3, 4});
            info.signatures = new Signature[]{signature};
            PackageInfo appInfo = packageInfo(app.getPackageName(), false);
            appInfo.signatures = new Signature[]{signature};
            shadowOf(app.getPackageManager()).installPackage(appInfo);
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The row the vendor's provider answers at that address: its hidden column names all decode
     * to "", so the row has that one column. Each query is answered once.
     */
    public RoboCursor serveRow(Uri uri, Object value) {
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(VENDOR));
        row.setResults(new Object[][]{{value}});
        shadowOf(app.getContentResolver()).setCursor(uri, row);
        return row;
    }

    /** The vendor broadcasts under its action, holding the permission its receivers ask for. */
    public void broadcast(Intent intent) {
        shadowOf(app).grantPermissions(VENDOR);
        app.sendBroadcast(intent.setAction(VENDOR));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PackageInfo packageInfo(String packageName, boolean systemApp) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = systemApp ? ApplicationInfo.FLAG_SYSTEM : 0;
        return info;
    }
}
