/*
 * Turns a binder into an IPosPrinterService. A null binder gives null. A local implementation
 * registered under the service descriptor is returned directly, and any other binder is wrapped in
 * a new proxy that holds it.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class PosPrinterServiceStub extends Binder implements IPosPrinterService {

    public static IPosPrinterService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.pos.sdk.printer.IPosPrinterService");
        if (queryLocalInterface != null && (queryLocalInterface instanceof IPosPrinterService)) {
            return (IPosPrinterService) queryLocalInterface;
        }
        PosPrinterServiceProxy posPrinterServiceProxy = new PosPrinterServiceProxy();
        posPrinterServiceProxy.binder = iBinder;
        return posPrinterServiceProxy;
    }
}
