/*
 * Turns listener events, posted from binder threads, into work on a looper thread. Status messages
 * map arg1 to an error text for the controller's callback. Finish messages query the printer with
 * transaction 6 and act on the returned error code. Four-int messages unpack a 16-byte payload.
 * Each branch first reads the connection's controller, which print sets, and does nothing while it
 * is null.
 */
package app.printer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import app.factor.PrintCallback;
import util.IntBytes;

/**
 * Receives the print events: the print state, print errors and print completion.
 *
 */
public final class PrinterHandler extends Handler {
    public final PrinterConnection printer;
    /**
     * connect passes the same PrinterConnection for both parameters; the finish branch reads the
     * printer from owner, and every branch reads controller from printer.
     */
    public final PrinterConnection owner;

    public PrinterHandler(PrinterConnection printer, PrinterConnection owner, Looper looper) {
        super(looper);
        this.printer = printer;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // The what codes 1, 2 and 3 are the ones PrinterListener assigns to its transactions 1, 2
        // and 3.
        switch (message.what) {
            case 2: {
                PrinterRetryHolder controller = printer.controller;
                if (controller != null) {
                    PrinterController holder = controller.holder;
                    // arg1 1 reports overheating, 2 no paper, and any other value a generic error;
                    // a null callback silences all three.
                    switch (message.arg1) {
                        case 1:
                            PrinterCallback callback1 = holder.callback;
                            if (callback1 != null) {
                                ((PrintCallback) callback1).onError("Printer overheat.");
                                return;
                            }
                            return;
                        case 2:
                            PrinterCallback callback2 = holder.callback;
                            if (callback2 != null) {
                                ((PrintCallback) callback2).onError("Printer no paper.");
                                return;
                            }
                            return;
                        default:
                            PrinterCallback callback3 = holder.callback;
                            if (callback3 != null) {
                                ((PrintCallback) callback3).onError("Printer other error.");
                                return;
                            }
                            return;
                    }
                }
                break;
            }
            case 1: {
                // The controller check comes first, so the printer is not queried when no job has
                // been started.
                PrinterRetryHolder controller = printer.controller;
                if (controller != null) {
                    // Stays 0 when the reply carries a zero flag or the transaction throws, and 0
                    // falls to the default case.
                    int errorStatus = 0;
                    IPosPrinter posPrinter = owner.posPrinter;
                    if (posPrinter == null) {
                        // A message still queued when disconnect released the printer is dropped.
                        return;
                    }
                    try {
                        PrinterBinderProxy proxy = (PrinterBinderProxy) posPrinter;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                            proxy.binder.transact(6, data, reply, 0);
                            reply.readException();
                            // A nonzero leading int marks a filled record: its first field is the
                            // error code, and the next four are read past.
                            if (reply.readInt() != 0) {
                                errorStatus = reply.readInt();
                                reply.readInt();
                                reply.readInt();
                                reply.readInt();
                                reply.readInt();
                            }
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    PrinterController holder = controller.holder;
                    switch (errorStatus) {
                        // Code 1 recycles both bitmaps held by the PrintCallback; every type value
                        // takes the same path.
                        case 1: {
                            PrinterCallback callback = holder.callback;
                            if (callback != null) {
                                PrintCallback printCallback = (PrintCallback) callback;
                                int type = printCallback.type;
                                Bitmap extraBitmap = printCallback.extraBitmap;
                                Bitmap bitmap = printCallback.bitmap;
                                switch (type) {
                                    case 0:
                                        bitmap.recycle();
                                        extraBitmap.recycle();
                                        break;
                                    default:
                                        bitmap.recycle();
                                        extraBitmap.recycle();
                                        break;
                                }
                            }
                            return;
                        }
                        case 3: {
                            PrinterCallback callback = holder.callback;
                            return;
                        }
                        default:
                    }
                }
                break;
            }
            case 3: {
                if (printer.controller != null) {
                    // Offsets 0, 4, 8 and 12 match where PrinterListener copied its four ints into
                    // the payload.
                    byte[] payload = (byte[]) message.obj;
                    IntBytes.toInt(payload, 0);
                    IntBytes.toInt(payload, 4);
                    IntBytes.toInt(payload, 8);
                    IntBytes.toInt(payload, 12);
                }
                break;
            }
        }
    }

}
