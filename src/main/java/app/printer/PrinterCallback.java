package app.printer;

/**
 * Receiver of one print job's outcome, kept by PrinterController. The printer code casts it to
 * app.factor.PrintCallback.
 */
public interface PrinterCallback {
}
