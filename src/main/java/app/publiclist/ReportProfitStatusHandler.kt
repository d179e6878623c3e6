/*
 * Turns each status of the profit request into report updates. On success it reads the body as
 * text, formats it as a signed rial amount and appends one row to the shared report list. LOADING
 * posts the flag, and every other status clears loading and posts a message.
 */
package app.publiclist

import app.factor.StatusResult
import app.item.ReportItem
import app.di.PriceFormatter
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.ReportViewModel
import okhttp3.ResponseBody

class ReportProfitStatusHandler(
    private val viewModel: ReportViewModel
) {
    fun handle(resource: StatusResult) {
        try {
            when (resource.status) {
                EStatus.SUCCESS -> {
                    val body = resource.data as ResponseBody
                    // string() consumes the body, and the raw text is passed unparsed to the
                    // formatter.
                    val profit = body.string()
                    // Rows accumulate across calls; each success appends one row and reposts the
                    // whole list.
                    viewModel.reportRows.add(
                        ReportItem(
                            R.drawable.ic_tab1,
                            "سود",
                            PriceFormatter.formatSignedRial(profit),
                            R.color.orange_500,
                        )
                    )
                    // The same mutable list object is posted each time, so observers see every row
                    // appended so far, not only the new one.
                    viewModel.reportLiveData.postValue(viewModel.reportRows)
                }

                EStatus.LOADING -> {
                    // On LOADING the data must be a Boolean; a failed cast lands in the catch below.
                    viewModel.isLoading.postValue(resource.data as Boolean)
                }

                else -> {
                    // Any status other than SUCCESS or LOADING, such as ERROR or SERVER_TIMEOUT,
                    // lands here. Loading is cleared before the cast, so it stays off even if data
                    // is not a String and the message post then fails.
                    viewModel.isLoading.postValue(false)
                    viewModel.errorMessage.postValue(resource.data as String)
                }
            }
        } catch (ex: Exception) {
            // Any failure, including a bad cast, is only printed, and no status is posted.
            ex.printStackTrace()
        }
    }
}
