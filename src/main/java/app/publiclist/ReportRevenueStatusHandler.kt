/*
 * Turns a StatusResult for the revenue report into view-model updates. Success parses the body's
 * count and value, appends one revenue row to the shared reportRows list and posts that list.
 * Loading posts the Boolean payload, and other statuses stop loading and post the payload as the
 * error message. Any exception is printed and swallowed.
 */
package app.publiclist

import app.factor.StatusResult
import app.di.PriceFormatter
import app.item.ReportItem
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.ReportViewModel
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import kotlin.math.abs

class ReportRevenueStatusHandler(
    private val viewModel: ReportViewModel
) {
    fun handle(resource: StatusResult) {
        try {
            when (resource.status) {
                EStatus.SUCCESS -> {
                    val body = resource.data as ResponseBody
                    // The whole body is parsed through the view model's Gson into a JsonObject. A parse or
                    // cast failure is caught below.
                    val response = viewModel.gson.fromJson(
                        body.string(),
                        JsonObject::class.java
                    )
                    // count stays a JsonElement, so a string count shows with JSON quotes and a
                    // missing key shows as null.
                    val revenueCount = response.get("count")
                    val revenueAmount =
                        PriceFormatter.formatSignedRial(abs(response.get("value").asDouble).toString())
                    val subtitle = "تعداد: $revenueCount | مبلغ: $revenueAmount"
                    viewModel.reportRows.add(
                        ReportItem(
                            R.drawable.ic_sell,
                            "درآمد فروش",
                            subtitle,
                            R.color.blue_500
                        )
                    )
                    viewModel.reportLiveData.postValue(viewModel.reportRows)
                }

                EStatus.LOADING -> {
                    // On LOADING the data must be a Boolean, otherwise the cast throws.
                    viewModel.isLoading.postValue(resource.data as Boolean)
                }

                else -> {
                    // Posted before the cast, so loading clears even if the payload is not a
                    // String.
                    viewModel.isLoading.postValue(false)
                    viewModel.errorMessage.postValue(resource.data as String)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
