package app.publiclist

import app.factor.StatusResult
import app.di.PriceFormatter
import app.item.ReportItem
import com.cyvetro.p3integrator.R
import com.cyvetro.p3integrator.enums.EStatus
import com.cyvetro.p3integrator.ui.ReportViewModel
import com.google.gson.o_2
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
                    // The whole body is parsed through the view model's Gson into o_2. A parse or
                    // cast failure is caught below.
                    val response = viewModel.gson.b(
                        o_2::class.java,
                        body.string()
                    ) as o_2
                    // The count is put into the subtitle as read, with no formatting.
                    val revenueCount = response.l("count")
                    val revenueAmount =
                        PriceFormatter.formatSignedRial(abs(response.l("value").g()).toString())
                    val subtitle = "تعداد: $revenueCount | مبلغ: $revenueAmount"
                    // Each success appends a row to the shared list, and the whole list is
                    // reposted.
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

                EStatus.ERROR -> {
                    // On ERROR the data must be a Boolean, otherwise the cast throws.
                    viewModel.statusLiveData.postValue(resource.data as Boolean)
                }

                else -> {
                    viewModel.statusLiveData.postValue(false)
                }
            }
        } catch (ex: Exception) {
            // Failures are only printed; no status or row is posted.
            ex.printStackTrace()
        }
    }
}
