/*
 * Opens a session with the printer system service over raw Binder transactions and wires up event
 * delivery. connect asks the service, by transaction 4 with a fresh token Binder, for a printer
 * binder and wraps it. It then creates a PrinterHandler on a looper and registers a
 * PrinterListener with the printer by transaction 1, so service callbacks reach that handler. The
 * fields hold the session state that PrinterController and PrinterHandler later read and that
 * disconnect tears down.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ServiceManager;
import util.IntBytes;

/**
 * Builds the connection to the printer service.
 *
 */
public final class PrinterConnection {

    public IPosPrinter posPrinter;
    public PrinterHandler eventHandler;
    /**
     * Set by PrinterController.print before each job; PrinterHandler routes events through it and
     * ignores them while it is null.
     */
    public PrinterRetryHolder controller;
    public PrinterListener listener;
    /**
     * Token sent with the open request; disconnect sends this same object again when it releases
     * the printer.
     */
    public Binder binder;

    // Gets the printer service
    public static IPosPrinterService getPrinterService() {
        return PosPrinterServiceStub.asInterface(ServiceManager.getService("com.pos.service.printer"));
    }

    public static PrinterConnection connect() {
        PrinterConnection printer = new PrinterConnection();
        try {
            Binder token = printer.binder = new Binder();

            PosPrinterServiceProxy proxy = (PosPrinterServiceProxy) getPrinterService();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            IPosPrinter posPrinter;
            try {
                data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinterService");
                data.writeInt(0);
                data.writeStrongBinder(token);
                proxy.binder.transact(4, data, reply, 0);
                reply.readException();
                IBinder iBinder = reply.readStrongBinder();
                if (iBinder == null) {
                    posPrinter = null;
                } else {
                    // A non-null local interface means the printer object lives in this process;
                    // otherwise the remote binder is wrapped in a PrinterBinderProxy.
                    IInterface local = iBinder.queryLocalInterface("com.pos.sdk.printer.IPosPrinter");
                    if (local instanceof IPosPrinter) {
                        posPrinter = (IPosPrinter) local;
                    } else {
                        PrinterBinderProxy printerProxy = new PrinterBinderProxy();
                        printerProxy.binder = iBinder;
                        posPrinter = printerProxy;
                    }
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
            printer.posPrinter = posPrinter;
            // Events are delivered on the calling thread's looper, else on the main looper; with
            // neither, eventHandler stays null and PrinterListener drops incoming events.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                printer.eventHandler = new PrinterHandler(printer, printer, looper);
            } else {
                Looper mainLooper = Looper.getMainLooper();
                if (mainLooper != null) {
                    printer.eventHandler = new PrinterHandler(printer, printer, mainLooper);
                }
            }
            PrinterListener listener = printer.listener = new PrinterListener(printer);
            PrinterBinderProxy printerProxy = (PrinterBinderProxy) printer.posPrinter;
            Parcel listenerData = Parcel.obtain();
            Parcel listenerReply = Parcel.obtain();
            try {
                listenerData.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                listenerData.writeStrongBinder(listener);
                printerProxy.binder.transact(1, listenerData, listenerReply, 0);
                listenerReply.readException();
            } finally {
                listenerReply.recycle();
                listenerData.recycle();
            }
        } catch (RemoteException e) {
            // A failed transaction leaves no printer, and the check below turns that into a
            // NullPointerException.
            printer.posPrinter = null;
        }
        if (printer.posPrinter == null) throw new NullPointerException("mPosPrinter is null!!");
        IntBytes.init();
        return printer;
    }


}
