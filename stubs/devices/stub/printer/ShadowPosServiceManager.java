// Stand-in for the POS printer service (a device), for tests: a Robolectric shadow of the hidden
// android.os.ServiceManager that hands out PosPrinterStandIn under "com.pos.service.printer" and
// leaves every other name to Robolectric's own ShadowServiceManager.
//
//   @Config(shadows = ShadowPosServiceManager.class)
//   PosPrinterStandIn printer = ShadowPosServiceManager.install();
//   ... print, ShadowLooper.idleMainLooper() ...
//   printer.lastRaster().height()
package stub.printer;

import android.os.IBinder;
import android.os.ServiceManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowPosServiceManager extends ShadowServiceManager {
    private static volatile PosPrinterStandIn printer;

    /** Puts a fresh stand-in in place and returns it. */
    public static PosPrinterStandIn install() {
        PosPrinterStandIn standIn = new PosPrinterStandIn();
        printer = standIn;
        return standIn;
    }

    /** Takes the stand-in away again: the service is then missing, as on a phone. */
    public static void uninstall() {
        printer = null;
    }

    @Implementation
    protected static IBinder getService(String name) {
        PosPrinterStandIn standIn = printer;
        if (standIn != null && PosPrinterStandIn.SERVICE_NAME.equals(name)) {
            return standIn;
        }
        return ShadowServiceManager.getService(name);
    }

    @Resetter
    public static void reset() {
        printer = null;
        ShadowServiceManager.reset();
    }
}
