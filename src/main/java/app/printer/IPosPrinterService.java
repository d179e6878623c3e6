package app.printer;

import android.os.IInterface;

/**
 * The POS printer service "com.pos.service.printer" (descriptor
 * com.pos.sdk.printer.IPosPrinterService). Calls go through PosPrinterServiceProxy's binder as raw
 * transactions, so it declares no methods.
 */
public interface IPosPrinterService extends IInterface {
}
