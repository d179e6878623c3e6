package app.printer;

import android.os.IInterface;

/**
 * The printer opened by service transaction 4 (descriptor com.pos.sdk.printer.IPosPrinter). Calls
 * go through PrinterBinderProxy's binder as raw transactions, so it declares no methods.
 */
public interface IPosPrinter extends IInterface {
}
