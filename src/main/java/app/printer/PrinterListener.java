/*
 * Receives the printer service's callbacks as a local Binder registered by
 * PrinterConnection.connect. Each of transactions 1, 2 and 3 checks the interface token and reads
 * its ints. When the connection has an eventHandler, it posts a message with the same what code to
 * it, so the work runs on the handler's looper instead of the binder thread. Every handled call
 * replies with no exception, even when the event is dropped.
 */
package app.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import util.IntBytes;

/**
 * The print callback interface, for receiving callbacks; used internally.
 *
 */
public final class PrinterListener extends Binder implements IInterface {
    public final PrinterConnection connection;

    public PrinterListener(PrinterConnection connection) {
        this.connection = connection;
        // attachInterface lets queryLocalInterface, called with this descriptor, return the object
        // itself inside this process.
        attachInterface(this, "com.pos.sdk.printer.IPosPrinterListener");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransact(code, data, reply, flags);
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        PrinterConnection conn = connection;
        switch (code) {
            // The answer lets callers check the descriptor.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.pos.sdk.printer.IPosPrinterListener");
                return true;
            case 1:
                // enforceInterface throws SecurityException when the caller wrote a different
                // token, so mismatched calls never reach the handler.
                data.enforceInterface("com.pos.sdk.printer.IPosPrinterListener");
                int finishArg1 = data.readInt();
                int finishArg2 = data.readInt();
                // Without an eventHandler the arguments are read and discarded.
                if (conn.eventHandler != null) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1  = finishArg1;
                    message.arg2 = finishArg2;
                    conn.eventHandler.sendMessage(message);
                }
                // Writing no exception lets the caller's readException return normally.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.pos.sdk.printer.IPosPrinterListener");
                int statusArg1 = data.readInt();
                int statusArg2 = data.readInt();
                if (conn.eventHandler != null) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = statusArg1;
                    message.arg2 = statusArg2;
                    conn.eventHandler.sendMessage(message);
                }
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.pos.sdk.printer.IPosPrinterListener");
                int value0 = data.readInt();
                int value1 = data.readInt();
                int value2 = data.readInt();
                int value3 = data.readInt();
                // Four ints do not fit into a Message's arg1 and arg2, so they travel as obj.
                if (conn.eventHandler != null) {
                    // Pack the four ints into one 16-byte payload
                    byte[] payload = new byte[16];
                    byte[] bytes0 = IntBytes.toBytes(value0);
                    System.arraycopy(bytes0, 0, payload, 0, 4);

                    byte[] bytes1 = IntBytes.toBytes(value1);
                    System.arraycopy(bytes1, 0, payload, 4, 4);

                    byte[] bytes2 = IntBytes.toBytes(value2);
                    System.arraycopy(bytes2, 0, payload, 8, 4);

                    byte[] bytes3 = IntBytes.toBytes(value3);
                    System.arraycopy(bytes3, 0, payload, 12, 4);

                    // obtainMessage sets what to 3 and obj to the payload, which PrinterHandler
                    // unpacks at the same offsets.
                    Message message = conn.eventHandler.obtainMessage(3, payload);
                    conn.eventHandler.sendMessage(message);
                }
                reply.writeNoException();
                return true;
            default:
                // Unknown codes fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
