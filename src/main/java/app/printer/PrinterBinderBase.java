/*
 * Base binder for IPosPrinter implementations; NO_TRANSACTION holds zero.
 */
package app.printer;

import android.os.Binder;

public abstract class PrinterBinderBase extends Binder implements IPosPrinter {
    public static final int NO_TRANSACTION = 0;
}
