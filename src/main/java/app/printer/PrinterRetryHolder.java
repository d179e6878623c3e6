/*
 * Keeps a fixed reference to a PrinterController for later use.
 */
package app.printer;

public final class PrinterRetryHolder {
    public final PrinterController holder;

    public PrinterRetryHolder(PrinterController printerController) {
        this.holder = printerController;
    }
}
