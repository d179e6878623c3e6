/*
 * Wraps a remote binder so it can be used as an IPosPrinterService.
 */
package app.printer;

import android.os.IBinder;

public final class PosPrinterServiceProxy implements IPosPrinterService {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
