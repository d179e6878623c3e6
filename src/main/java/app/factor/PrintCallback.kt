/*
 * Holds the two bitmaps of a print job and the controller that runs it, and on a reported error
 * logs the message and disconnects the controller.
 */
package app.factor

import android.graphics.Bitmap
import android.util.Log
import app.printer.PrinterCallback
import app.printer.PrinterController

/**
 * The receipt's print job. When the printer reports it finished with status 1, the printer code
 * recycles [bitmap] (the full drawing) and [extraBitmap] (the cropped receipt). An error is logged
 * and ends the printer session, so the controller does not stay connected.
 */
class PrintCallback(
    @JvmField val bitmap: Bitmap,
    @JvmField val extraBitmap: Bitmap,
    private val controller: PrinterController,
    @JvmField val type: Int
) : PrinterCallback {

    fun onError(message: String) {
        Log.e("PrintCallback", message)
        // Disconnect runs after logging, so the message is recorded even if disconnect throws.
        controller.disconnect()
    }
}
