// Stand-in for the POS printer service "com.pos.service.printer" (a device), for tests: a plain
// in-process Binder that answers the transactions the app's printer code sends, keeps every
// printed raster for the test to read, and reports "finished" to the registered listener.
// Install it with ShadowPosServiceManager (see there).
package stub.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;

public final class PosPrinterStandIn extends Binder {
    public static final String SERVICE_NAME = "com.pos.service.printer";
    static final String SERVICE = "com.pos.sdk.printer.IPosPrinterService";
    static final String PRINTER = "com.pos.sdk.printer.IPosPrinter";
    static final String LISTENER = "com.pos.sdk.printer.IPosPrinterListener";

    /** One printed page: 1 bit per pixel, MSB first, a set bit is a dark dot. */
    public static final class Raster {
        public static final int WIDTH = 384;
        public static final int BYTES_PER_ROW = WIDTH / 8;
        public final byte[] data;

        Raster(byte[] data) {
            this.data = data;
        }

        public int width() {
            return WIDTH;
        }

        public int height() {
            return data.length / BYTES_PER_ROW;
        }

        public boolean isDark(int x, int y) {
            return (data[y * BYTES_PER_ROW + x / 8] & (0x80 >> (x % 8))) != 0;
        }
    }

    /** Answer to service code 1; false makes PrinterController.connect give up (state 4). */
    public volatile boolean available = true;
    /** After start print: 1 overheat, 2 no paper, other nonzero values other error, then "finished". */
    public volatile int error = 0;
    /** The first of the 5 ints of the status query (code 6); 1 lets the app recycle its bitmaps. */
    public volatile int status = 1;

    public final List<Raster> printed = new ArrayList<>();
    public int opened;
    public int closed;
    public int released;
    private IBinder listener;
    private byte[] pending;

    public synchronized Raster lastRaster() {
        return printed.isEmpty() ? null : printed.get(printed.size() - 1);
    }

    public synchronized boolean hasListener() {
        return listener != null;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: // available?
                data.enforceInterface(SERVICE);
                reply.writeNoException();
                reply.writeInt(available ? 1 : 0);
                return true;
            case 4: // open printer (int 0, token) → printer binder
                data.enforceInterface(SERVICE);
                data.readInt();
                data.readStrongBinder();
                synchronized (this) {
                    opened++;
                }
                reply.writeNoException();
                reply.writeStrongBinder(new Printer());
                return true;
            case 5: // release printer (printer binder, token)
                data.enforceInterface(SERVICE);
                data.readStrongBinder();
                data.readStrongBinder();
                synchronized (this) {
                    released++;
                }
                reply.writeNoException();
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** One open printer session. No attachInterface: the app must wrap it in its own proxy. */
    private final class Printer extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: // register listener
                    data.enforceInterface(PRINTER);
                    IBinder registered = data.readStrongBinder();
                    synchronized (PosPrinterStandIn.this) {
                        listener = registered;
                    }
                    reply.writeNoException();
                    return true;
                case 2: // unregister listener
                    data.enforceInterface(PRINTER);
                    IBinder gone = data.readStrongBinder();
                    synchronized (PosPrinterStandIn.this) {
                        if (gone == listener) listener = null;
                    }
                    reply.writeNoException();
                    return true;
                case 3: // close
                    data.enforceInterface(PRINTER);
                    synchronized (PosPrinterStandIn.this) {
                        closed++;
                    }
                    reply.writeNoException();
                    return true;
                case 17: // raster bytes
                    data.enforceInterface(PRINTER);
                    byte[] raster = data.createByteArray();
                    synchronized (PosPrinterStandIn.this) {
                        pending = raster;
                    }
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 13: // start print → keep the raster, then tell the listener
                    data.enforceInterface(PRINTER);
                    IBinder target;
                    synchronized (PosPrinterStandIn.this) {
                        if (pending != null) printed.add(new Raster(pending));
                        pending = null;
                        target = listener;
                    }
                    reply.writeNoException();
                    reply.writeInt(0);
                    if (target != null) {
                        if (error != 0) callListener(target, 2, error);
                        callListener(target, 1, 0);
                    }
                    return true;
                case 6: // status query → present, then 5 ints with the status first
                    data.enforceInterface(PRINTER);
                    reply.writeNoException();
                    reply.writeInt(1);
                    reply.writeInt(status);
                    for (int i = 0; i < 4; i++) reply.writeInt(0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    private static void callListener(IBinder target, int code, int arg1) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(LISTENER);
            data.writeInt(arg1);
            data.writeInt(0);
            target.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
