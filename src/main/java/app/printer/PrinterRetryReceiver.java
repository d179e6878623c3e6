/*
 * On a broadcast, drops the controller's connection and sets its state to 4, then asks the printer
 * service for an int through binder transaction 1. Only a positive reply leads to a fresh
 * connection and state 0, after a one-second pause. A zero or negative reply, or a
 * RemoteException, leaves state 4 and no connection.
 */
package app.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

public final class PrinterRetryReceiver extends BroadcastReceiver {
    public final PrinterController controller;

    public PrinterRetryReceiver(PrinterController printerController) {
        this.controller = printerController;
    }
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int available;
        PrinterController printerController = this.controller;
        printerController.connection = null;
        printerController.state = 4;
        try {
            // The cast needs getPrinterService to return the binder proxy; any other
            // implementation throws ClassCastException.
            PosPrinterServiceProxy printerService = (PosPrinterServiceProxy) PrinterConnection.getPrinterService();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinterService");
                printerService.binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply, before the int is read.
                reply.readException();
                available = reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            if (available <= 0) {
                return;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            return;
        }
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the reconnect still goes ahead.
            e.printStackTrace();
        }
        PrinterController printerController2 = this.controller;
        printerController2.connection = PrinterConnection.connect();
        this.controller.state = 0;
    }
}
