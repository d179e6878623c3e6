package app.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

public final class PrinterRetryReceiver extends BroadcastReceiver {
    public final PrinterController holder;

    public PrinterRetryReceiver(PrinterController printerController) {
        this.holder = printerController;
    }
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i;
        PrinterController printerController = this.holder;
        printerController.connection = null;
        printerController.state = 4;
        try {
            PosPrinterServiceProxy printerService = (PosPrinterServiceProxy) PrinterConnection.getPrinterService();
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                // Sends call code 1 with the service descriptor. readException rethrows any
                // exception the remote side reported, before the int is read.
                obtain.writeInterfaceToken("com.pos.sdk.printer.IPosPrinterService");
                if (!printerService.binder.transact(1, obtain, obtain2, 0)) {
                    int i2 = PosPrinterServiceStub.NO_TRANSACTION;
                }
                obtain2.readException();
                i = obtain2.readInt();
            } finally {
                // Both parcels are recycled even when the call throws.
                obtain2.recycle();
                obtain.recycle();
            }
            // A result of 0 or less ends here without reconnecting.
            if (i <= 0) {
                return;
            }
        } catch (RemoteException e2) {
            e2.printStackTrace();
            return;
        }
        try {
            // Waits one second before reconnecting; an interrupted wait still goes on to
            // reconnect.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PrinterController printerController2 = this.holder;
        printerController2.connection = PrinterConnection.connect();
        // State 0 is set only after connect returns.
        this.holder.state = 0;
    }
}
