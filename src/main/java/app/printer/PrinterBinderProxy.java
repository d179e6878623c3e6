/*
 * Holds a remote binder and exposes it as an IPosPrinter.
 */
package app.printer;

import android.os.IBinder;

public final class PrinterBinderProxy implements IPosPrinter {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
