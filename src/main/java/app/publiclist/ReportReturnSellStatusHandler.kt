/*
 * Handles the return-sell report request. A success reads the body as a JSON object with count and
 * value, builds a text from the count and the absolute amount, appends it to the view model's
 * shared report rows and reposts the list. Error and timeout clear loading and post data as the
 * message; LOADING posts its Boolean.
 */
package app.publiclist

import app.di.PriceFormatter
import app.factor.StatusResult
import app.item.ReportItem
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.ReportViewModel
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import kotlin.math.abs

/**
 * Handles each status of the return-sell request and, on success, appends one row to the shared
 * report list.
 */
internal class ReportReturnSellStatusHandler(private val viewModel: ReportViewModel) {
    suspend operator fun invoke(statusData: StatusResult) {
        try {
            // The payload is read once and cast per status, because its type depends on the
            // status.
            val data = statusData.data
            when (statusData.status) {
                EStatus.ERROR -> {
                    viewModel.isLoading.postValue(false)
                    // Loading is cleared before the cast, so a data value that is not a String
                    // still stops the spinner, though no message is posted.
                    viewModel.errorMessage.postValue(data as String)
                }
                // The row is appended rather than replacing the list, so it joins rows added by
                // the other handlers in the same load.
                EStatus.SUCCESS -> {
                    // Malformed body text fails to parse and ends in the catch, with no row added.
                    val jsonObject =
                        viewModel.gson.fromJson(
                            (data as ResponseBody).string(),
                            JsonObject::class.java
                        )
                    // count is kept as a JSON element and put into the text as its JSON form, so 4
                    // shows as 4 and a string count shows in quotes. A missing key shows as null.
                    val count = jsonObject.get("count")
                    // value must be present and numeric. A missing key yields null, and reading it
                    // as a double then throws, so no row is added.
                    val amount = jsonObject.get("value").asDouble
                    // abs drops the sign, so a value of -1500 is shown the same as 1500.
                    val formattedAmount =
                        PriceFormatter.formatSignedRial(
                            abs(amount).toString()
                        )
                    // For example, count 4 and value -1500 pass "1500.0" to the formatter, which
                    // fills the amount part of this text.
                    val viewText = "تعداد: $count | مبلغ: $formattedAmount"
                    viewModel.reportRows.add(
                        ReportItem(
                            R.drawable.resturn_sell,
                            "برگشت از فروش",
                            viewText,
                            R.color.green_color
                        )
                    )
                    // Posts the whole accumulated list, including rows from earlier handlers.
                    viewModel.reportLiveData.postValue(viewModel.reportRows)
                }
                // A timeout is handled the same way as ERROR: loading is cleared first, then the
                // message is posted.
                EStatus.SERVER_TIMEOUT -> {
                    viewModel.isLoading.postValue(false)
                    viewModel.errorMessage.postValue(data as String)
                }
                EStatus.LOADING -> {
                    // LOADING must carry a Boolean in data; any other type throws and is caught
                    // below.
                    viewModel.isLoading.postValue(data as Boolean)
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the loading state stays as last posted.
            e.printStackTrace()
        }
    }
}
