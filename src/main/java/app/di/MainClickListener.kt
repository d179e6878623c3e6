/*
 * Handles three clicks from the main activity, chosen by mode: 0 opens a profile dialog, 1 moves
 * the main nav host to mainFragment, and any other value logs out. The dialog's log-out row gets a
 * new listener with mode 2, so it reaches the log-out branch. Logging out clears the session
 * settings and the stored user, then relaunches the app in a new task and ends the process.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings
import com.cyvetro.p3integrator.MainActivity
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EConst
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView

class MainClickListener(val activity:MainActivity, val mode:Int):View.OnClickListener {
    override fun onClick(v: View) {
        when(mode){
            0 -> {
                val dialog = MaterialDialog(activity)
                // The layout is inflated without a parent, and its root later becomes the dialog's
                // custom view.
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_profile, null, false)
                // every view of the profile layout must exist; the first missing id is reported
                var missingId = R.id.avatar
                // missingId is set to each id before that id is looked up, so when the chain
                // breaks it names the view that failed.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.avatar) != null) {
                    missingId = R.id.divider
                    if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                        missingId = R.id.log_out
                        val logOut = ViewBindings.findChildViewById<LinearLayout>(view, R.id.log_out)
                        if (logOut != null) {
                            missingId = R.id.setting_account
                            val settingAccount =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.setting_account)
                            if (settingAccount != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    missingId = R.id.title_row_1
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title_row_1) != null) {
                                        missingId = R.id.title_row_3
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title_row_3) != null) {
                                            // Reached only after all seven lookups succeed; the
                                            // cast throws if the layout root is not a
                                            // ConstraintLayout.
                                            val root = view as ConstraintLayout
                                            // The user is read from the local database on the
                                            // thread that delivers the click; with no stored user
                                            // the method returns without showing the dialog.
                                            val user = activity.appDatabase.getUserDao().getUser()
                                            if (user != null) {
                                                title.text = user.name
                                                settingAccount.setOnClickListener(
                                                    ClickDispatcher(0, dialog, activity)
                                                )
                                                logOut.setOnClickListener(MainClickListener(activity, 2))
                                                dialog.customView(view = root)
                                                dialog.show()
                                            }
                                            // Returning here limits the missing-view exception
                                            // below to the case where a lookup failed.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                // Navigates straight to the destination id rather than through an action.
                activity.findNavController(R.id.nav_host_main).navigate(R.id.mainFragment)
            }
            else -> {
                // Clears the session keys from the "SETTING" file that PriceFormatter reads. The
                // inner apply { } is the Kotlin scope function, and the trailing apply() is the
                // editor's write.
                activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().apply {
                    remove(EConst.PERMISSIONS.value)
                    remove(EConst.DEFAULT_CUSTOMER.value)
                    remove(EConst.SELECTED_BANK_ID.value)
                    remove(EConst.SELECTED_BANK_NAME.value)
                }.apply()
                // The stored user is deleted after the settings, so both are removed before the
                // restart below.
                activity.appDatabase.getUserDao().deleteUser()
                // makeRestartActivityTask builds an intent that starts the launch activity as the
                // root of a fresh task and clears the current one.
                val restartIntent = Intent.makeRestartActivityTask(
                    activity.packageManager!!.getLaunchIntentForPackage(
                        activity.packageName
                    )!!.component
                )
                restartIntent.setPackage(activity.packageName)
                activity.startActivity(restartIntent)
                // Ending the process right after starting the new task means in-memory state from
                // the old session does not carry over.
                Runtime.getRuntime().exit(0)
            }
        }
    }
}
