/*
 * Blocking progress dialog that shows a bare spinner and is toggled by a boolean through
 * setLoading or any of its three aliases.
 */
package app.factor

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A modal spinner shown while a server call runs; every setter takes "show it". */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Without this, pressing back would close the spinner while it is meant to block input.
        setCancelable(false)
    }

    fun setLoading(loading: Boolean) = if (loading) show() else dismiss()

    fun show(loading: Boolean) = setLoading(loading)

    fun setVisible(loading: Boolean) = setLoading(loading)

    fun dismiss(loading: Boolean) = setLoading(loading)
}
