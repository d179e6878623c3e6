/*
 * Drives printing: collects image views into a PrintView, renders them to a 1-bit bitmap and sends
 * it to the printer service. connect checks that the service is available, opens a
 * PrinterConnection, creates the PrintView and sets state to 0. print works only in state 0. It
 * hands the eventHandle holder to the connection so PrinterHandler can reach this controller's
 * callback, then sends the bitmap and a start command. disconnect unregisters the listener, closes
 * and releases the printer and returns state to 4. Errors reach the caller only through the
 * PrintCallback given to print.
 */
package app.printer;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.os.Binder;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import app.factor.PrintCallback;
import widget.BitmapContent;
import widget.PrintView;

public final class PrinterController {
    public final Context context;
    public PrinterConnection connection;
    public PrinterCallback callback;
    public PrintView printView;
    /**
     * 0 only between a successful connect and disconnect; 4 before connect, after the service
     * reports unavailable and after disconnect. It is volatile, so reads from other threads see
     * the latest write.
     */
    public volatile int state;
    /**
     * True while retryReceiver is registered, so disconnect unregisters it at most once;
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    public boolean bound;

    public PrinterController(Context context) {
        this.context = context;
        printHelper = new PrinterRetryHolder(this);
        state = 4;
    }

    /**
     * Field initializers run before the constructor body, so retryReceiver and eventHandle already
     * exist, bound to this controller, when printHelper is created.
     */
    public final PrinterRetryReceiver retryReceiver = new PrinterRetryReceiver(this);

    /**
     * Handed to the connection in print; PrinterHandler reads its holder's callback to report
     * status and errors.
     */
    public final PrinterRetryHolder eventHandle = new PrinterRetryHolder(this);

    public final PrinterRetryHolder printHelper;

    public final void addImageView(BitmapContent bitmapContent) {
        if (printView == null) {
            printView = new PrintView(context);
        }
        // Only type 1 adds a view; any type other than 0 and 1 adds nothing.
        switch (bitmapContent.type) {
            case 0:
                PrintContents.reject(bitmapContent);
                throw null;
            case 1:
                ImageView imageView = new ImageView(printView.context);
                // Adds the PrintView's bottomPadding to whatever bottom padding the ImageView
                // already has.
                imageView.setPadding(imageView.getPaddingLeft(), imageView.getPaddingTop(), imageView.getPaddingRight(),
                        imageView.getPaddingBottom() + printView.bottomPadding);
                // Scale type 0 aligns the image to the start and 2 to the end; any other value
                // centres it without scaling.
                switch (bitmapContent.scaleType) {
                    case 0:
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        break;
                    case 2:
                        imageView.setScaleType(ImageView.ScaleType.FIT_END);
                        break;
                    default: imageView.setScaleType(ImageView.ScaleType.CENTER);
                }
                final Bitmap bitmap = bitmapContent.bitmap;
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Only a bitmap that exceeds a limit is shrunk, and the smaller factor keeps
                    // its aspect ratio. A 768x200 bitmap with limits of 384 and 1000 gets min(0.5,
                    // 5.0) = 0.5 and becomes 384x100. Smaller bitmaps are never enlarged.
                    if (width > printView.maxWidth || height > printView.maxHeight) {
                        float scale = Math.min((float) printView.maxWidth / (float) width, (float) printView.maxHeight / (float) height);
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        width = bitmap.getWidth();
                        height = bitmap.getHeight();
                        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
                // Saturation 0 renders the image in grey, which the threshold in print then maps
                // to black or white.
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0f);
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                printView.addView(imageView, printView.childIndex);
        }
    }

    public final void print(PrintCallback printCallback) {
        this.callback = printCallback;
        // Both are set only by connect; without them there is nothing to print to.
        if (connection == null || printView == null) {
            printCallback.onError("Printer init failed.");
            return;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            ((PrintCallback) callback).onError("In the case of a lock screen, printing is not support.");
        } else {
            // Any state other than 0 means connect has not succeeded or disconnect has already
            // run.
            if (state == 0) {
                View view = printView;
                PrinterRetryHolder helper = printHelper;
                // Lay the content out at the printer's 384 px width and draw it on white
                view.measure(View.MeasureSpec.makeMeasureSpec(384, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
                // The AT_MOST height lets the view take its full content height; layout then fixes
                // its size, so getWidth and getHeight below match the measurement.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                // The width is 384, a multiple of 8, so each row packs into exactly 48 bytes and
                // size / 8 loses no pixels.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Without this white fill, transparent pixels read as RGB 0, average to 0 and would
                // print as solid black.
                canvas.drawColor(Color.WHITE);
                view.invalidate();
                view.draw(canvas);
                PrinterController owner = helper.holder;
                if (bitmap != null && owner.connection != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int size = width * height;
                    int[] pixels = new int[size];
                    byte[] printData = new byte[size / 8];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    // One bit per pixel, most significant bit first; dark pixels set the bit
                    for (int index = 0; index < size; index++) {
                        int pixel = pixels[index];
                        // A pixel is dark when the integer mean of its red, green and blue is at
                        // most 127. For example, 0x7F7F7F averages 127 and sets its bit, while
                        // 0x808080 averages 128 and clears it. Alpha is ignored.
                        if ((((0xff0000 & pixel) >> 16) + ((0xff00 & pixel) >> 8) + (pixel & 0xff)) / 3 <= 127) {
                            // Minus binds tighter than the shift, so the mask is 1 << (7 - index %
                            // 8); index 10 lands in byte 1 with mask 0x20.
                            printData[index / 8] |= 1 << 7 - index % 8;
                        } else {
                            printData[index / 8] &= ~(1 << 7 - index % 8);
                        }
                    }
                    PrinterConnection printerConnection = owner.connection;
                    // Set before any transaction, so status events raised by this job reach the
                    // eventHandle holder.
                    printerConnection.controller = owner.eventHandle;
                    IPosPrinter posPrinter = printerConnection.posPrinter;
                    if (posPrinter == null) {
                        throw new NullPointerException("mPosPrinter is null!!");
                    }
                    try {
                        PrinterBinderProxy proxy = (PrinterBinderProxy) posPrinter;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                            // The whole 1-bit image is sent as one byte array by transaction 17.
                            data.writeByteArray(printData);
                            proxy.binder.transact(17, data, reply, 0);
                            reply.readException();
                            reply.readInt();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ((PrintCallback) owner.callback).onError("Printer bitmap failed.");
                        // Returning here keeps transaction 13 from starting a job whose bitmap was
                        // not delivered.
                        return;
                    }
                    IPosPrinter startPrinter = owner.connection.posPrinter;
                    if (startPrinter == null) {
                        throw new NullPointerException("mPosPrinter is null!!");
                    }
                    try {
                        PrinterBinderProxy proxy = (PrinterBinderProxy) startPrinter;
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                            // Transaction 13 carries only the interface token and is sent after
                            // the bitmap transfer; completion and errors arrive later through
                            // PrinterListener and PrinterHandler.
                            proxy.binder.transact(13, data, reply, 0);
                            reply.readException();
                            reply.readInt();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ((PrintCallback) owner.callback).onError("Printer start failed.");
                    }
                } else {
                    ((PrintCallback) owner.callback).onError("Printer bitmap failed.");
                }
            } else {
                ((PrintCallback) callback).onError("Printer status failed.");
            }
        }
    }

    public final void connect() {
        boolean available;
        try {
            PosPrinterServiceProxy service = (PosPrinterServiceProxy) PrinterConnection.getPrinterService();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinterService");
                // Transaction 1 on the service replies with an int: any nonzero value counts as
                // available, and a RemoteException counts as unavailable.
                service.binder.transact(1, data, reply, 0);
                reply.readException();
                available = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            available = false;
        }
        if (!available) {
            state = 4;
            return;
        }
        // If this throws because no printer was returned, state, printView and the receiver
        // registration stay as they were.
        connection = PrinterConnection.connect();
        printView = new PrintView(context);
        state = 0;
        bound = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.pos.action.RECONNECT_POS_SERVICE");
        // The receiver is registered only after the connection exists, and bound records this for
        // disconnect.
        context.registerReceiver(retryReceiver, intentFilter);
    }

    public final void disconnect() {
        // Guarded by bound, so a second disconnect, or one without a connect, does not unregister
        // again.
        if (bound) {
            context.unregisterReceiver(retryReceiver);
            bound = false;
        }
        PrinterConnection printerConnection = connection;
        if (printerConnection != null) {
            IPosPrinter posPrinter = printerConnection.posPrinter;
            if (posPrinter == null) {
                throw new NullPointerException("mPosPrinter is null!!");
            }
            try {
                PrinterListener listener = printerConnection.listener;
                PrinterBinderProxy proxy = (PrinterBinderProxy) posPrinter;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                    // The same listener object that connect registered with transaction 1 is sent
                    // here with transaction 2.
                    data.writeStrongBinder(listener == null ? null : listener);
                    proxy.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                PrinterBinderProxy closeProxy = (PrinterBinderProxy) printerConnection.posPrinter;
                Parcel closeData = Parcel.obtain();
                Parcel closeReply = Parcel.obtain();
                try {
                    closeData.writeInterfaceToken("com.pos.sdk.printer.IPosPrinter");
                    closeProxy.binder.transact(3, closeData, closeReply, 0);
                    closeReply.readException();
                } finally {
                    closeReply.recycle();
                    closeData.recycle();
                }
                IPosPrinterService service = PrinterConnection.getPrinterService();
                IPosPrinter releasedPrinter = printerConnection.posPrinter;
                Binder token = printerConnection.binder;
                PosPrinterServiceProxy serviceProxy = (PosPrinterServiceProxy) service;
                Parcel releaseData = Parcel.obtain();
                Parcel releaseReply = Parcel.obtain();
                try {
                    releaseData.writeInterfaceToken("com.pos.sdk.printer.IPosPrinterService");
                    // The release goes to the service by transaction 5, with the printer binder
                    // and the token Binder that connect sent with transaction 4.
                    releaseData.writeStrongBinder(releasedPrinter != null ? ((PrinterBinderProxy) releasedPrinter).binder : null);
                    releaseData.writeStrongBinder(token);
                    serviceProxy.binder.transact(5, releaseData, releaseReply, 0);
                    releaseReply.readException();
                } finally {
                    releaseReply.recycle();
                    releaseData.recycle();
                }
                // Cleared only after all three calls succeed; from then on PrinterHandler drops
                // queued finish messages.
                printerConnection.posPrinter = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Dropped even when a transaction failed, so a later print reports "Printer init
            // failed." instead of using this connection.
            connection = null;
        }
        printView = null;
        state = 4;
    }

}
